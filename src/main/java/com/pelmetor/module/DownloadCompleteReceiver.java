/*
 * Handles download-complete broadcasts by opening the downloaded file with a view intent built
 * from its content uri and mime type, which for an apk starts the installer.
 */
package com.pelmetor.module;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelmetor.utils.Logger;

public class DownloadCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only completion broadcasts whose target package is this app are handled; all others are
		// ignored.
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())
				&& context.getPackageName().equals(intent.getPackage())) {
			long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			Uri uri = downloadManager.getUriForDownloadedFile(downloadApkId);
			String type = downloadManager.getMimeTypeForDownloadedFile(downloadApkId);
			// A missing id extra defaults to 0, which is only logged.
			if (downloadApkId == 0) {
				 Logger.logInfo("downLoad id is " + downloadApkId);
			} else {
				Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
				installApkIntent.setDataAndType(uri, type);
				// NEW_TASK is needed because a receiver's context is not an activity; the read
				// grant lets the receiving app open the content uri.
				installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				// Catches the case where no app handles the intent.
				try {
					context.startActivity(installApkIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
