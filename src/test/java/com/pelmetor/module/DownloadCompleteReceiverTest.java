/*
 * Checks the apk download path. An apk link opened in the user centre's WebView must be queued
 * with DownloadManager. The completion broadcast for that download must then start an installer
 * intent. The ApkDownloads shadow supplies the mime type that Robolectric's cursor lacks. A dummy
 * download is queued first so the apk request gets id 1.
 */
package com.pelmetor.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pelmetor.component.UserActicity;
import com.pelmetor.stub.TestGame;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadCompleteReceiverTest.ApkDownloads.class)
public class DownloadCompleteReceiverTest {
    /**
     * The mime type the installer intent must carry, which the ApkDownloads shadow returns for any
     * download id.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric's download cursor has no media-type column; the download provider gives an apk this type. */
    @Implements(DownloadManager.class)
    public static class ApkDownloads extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            return APK_TYPE;
        }
    }

    @Test
    public void apkLinkDownloadsThroughDownloadManagerAndTheFinishedDownloadStartsTheInstaller() {
        TestGame game = new TestGame();
        UserManager.getInstance().saveAccount("boxer", "pw123456", "100001");
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // A device's download ids start at 1; Robolectric's at 0, which the receiver reads as "no id".
        downloads.enqueue(new DownloadManager.Request(Uri.parse("https://api.sdk.portal.example/other")));
        UserActicity centre = Robolectric.buildActivity(UserActicity.class,
                UserActicity.getCreateIntent(game.activity, "1", "")).setup().get();
        WebView web = centre.findViewById(ResourceUtils.getViewId(app, "webview"));
        String apk = "https://api.sdk.portal.example/apk/gamebox.apk";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, apk);

        ShadowDownloadManager shadow = shadowOf(downloads);
        // There are two requests: the dummy one at index 0 and the apk one at index 1.
        assertEquals(2, shadow.getRequestCount());
        DownloadManager.Request request = shadow.getRequest(1);
        assertEquals(apk, shadowOf(request).getUri().toString());
        // The download is marked successful so the receiver treats it as finished.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast is limited to the app's package and carries id 1L, the apk request's id.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(app.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        // Draining the main looper lets the receiver handle the broadcast before the started
        // activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets the download provider's content URI for id 1 together with the apk
        // type.
        assertEquals("content://downloads/all_downloads/1", install.getDataString());
        assertEquals(APK_TYPE, install.getType());
    }
}
