/*
 * Exposes the annotated methods to page JavaScript. Bridge calls arrive off the main thread, so
 * methods that touch views post runnables (UpdateTitleTask, LoadUrlTask, LoadDataTask) or use
 * runOnUiThread. switchAccount and openUserWebFragment cast the context, so it must be an
 * Activity. The remaining methods start intents, show toasts, write the clipboard, parse coupon
 * JSON, or turn off the global login and pay switches in AppConfig.
 */
package com.pelmetor.module;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.config.AppConfig;
import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.module.user.fragment.UserWebfragment;
import com.pelmetor.remote.bean.CouponDao;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.ResourceUtils;

public class WebJsBridge {

    WebView webView;
    Context context;
    TextView titleView;

    /**
     * This constructor leaves webView, context and titleView null, so any bridge method that uses
     * them throws NullPointerException.
     */
    public WebJsBridge() {
    }

    public WebJsBridge(Context context, WebView webView, TextView titleView) {
        this.titleView = titleView;
        this.webView = webView;
        this.context = context;
    }

    @JavascriptInterface
    public void switchAccount() {
        // bridge methods run on the page's JavaScript thread; the back press belongs on the main thread
        ((Activity) context).runOnUiThread(() -> ((Activity) context).onBackPressed());
        // Sent right after the back press is queued, so it can run before the back press does.
        SjyxSDK.getInstance().send(3, "切换账号", 1000);
    }

    @JavascriptInterface
    public void updateTitle(String title) {
        if (this.titleView != null) {
            // When titleView is null the call does nothing.
            titleView.post(new UpdateTitleTask(this, title));
        }
    }

    @JavascriptInterface
    public void logAndParseCoupon(String body, String tag) {
        Logger.logError("kk", body);
        if (!TextUtils.isEmpty(body)) {
            // An empty or null body skips parsing; the body is logged either way.
            CommonUtils.parseJsonList(body, CouponDao.class);
        }
    }

    @JavascriptInterface
    public void openUserWebFragment(String url, boolean hasTop) {

        final FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // hasTop true passes 2 to newInstanceWithUrl, and false passes 1.
        int orientation = hasTop ? 2 : 1;

        transaction.add(ResourceUtils.getResourceId(context, "contentFrame", "id"),
                UserWebfragment.newInstanceWithUrl(orientation, url, true));
        // On the back stack, a back press pops this web fragment instead of leaving the activity.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @JavascriptInterface
    public void disableLogOnAndPay(boolean disable) {
        // Only turns the switches off; passing false leaves them unchanged. The change is global,
        // so showPayConfirm then runs its callback without the dialog.
        if (disable) {
            AppConfig.validateConfig.logOn.isOpen = false;
            AppConfig.validateConfig.pay.isOpen = false;
        }
    }

    @JavascriptInterface
    public void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        try {
            phoneNumber = CommonUtils.extractPhoneNumber(phoneNumber);
            // When no number can be extracted, the dialer still opens, just without a number.
            if (phoneNumber != null) {
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openLinkOrInstallApk(String packageName, String url) {
        // Both arguments must be non-empty, or nothing happens.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(url)) {
            // apk links launch the installed app or download it, other links load in the web view
            if (url.endsWith(".apk")) {
                // When launchApp returns false, the apk at url is downloaded instead.
                if (!CommonUtils.launchApp(context, packageName)) {
                    CommonUtils.downloadApk(context, url);
                }
            } else {
                webView.post(new LoadUrlTask(this, url));
            }
        }
    }

    @JavascriptInterface
    public void openQQChat(String url) {
        // A null result shows the format-error toast instead of starting a chat.
        url = CommonUtils.extractQqNumber(url);
        if (url != null) {
            url = "mqqwpa://im/chat?chat_type=wpa&uin=" + url;
            try {
                // The catch covers the case where no installed app handles the chat scheme.
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "QQ格式错误", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void loadHtml(String html) {
        // Posted, like LoadUrlTask, because bridge calls arrive off the main thread.
        webView.post(new LoadDataTask(this, html));
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void parseCoupon(String body) {
        Logger.logError("kk", body);
        if (!TextUtils.isEmpty(body)) {
            // Same as logAndParseCoupon, without the tag argument.
            CommonUtils.parseJsonList(body, CouponDao.class);
        }
    }

    @JavascriptInterface
    public void copyToClipboard(String text) {
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Empty text leaves the clipboard unchanged; the clip label is fixed.
            clip.setPrimaryClip(ClipData.newPlainText("simple text", text));
        }
    }
}
