/*
 * Stand-in for the Umeng update SDK, which can't be had here: no update server is reached. update
 * answers later on the main looper: 3 with no active network, 2 when the network is not Wi-Fi, 0 with
 * an UpdateResponse when the newest release's versionCode, read from the system property
 * umeng.update.versionCode (unset: no newer release), is above the app's, else 1.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		int status = 1;
		UpdateResponse response = null;
		if (network == null || !network.isConnected()) {
			status = 3;
		} else if (network.getType() != ConnectivityManager.TYPE_WIFI) {
			status = 2;
		} else {
			Integer newest = Integer.getInteger("umeng.update.versionCode");
			try {
				int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				if (newest != null && newest > current) {
					status = 0;
					response = new UpdateResponse(String.valueOf(newest));
				}
			} catch (NameNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		final int updateStatus = status;
		final UpdateResponse updateInfo = response;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(updateStatus, updateInfo);
				}
			}
		});
	}

	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage("新版本：" + updateInfo.version)
				.setPositiveButton("确定", null)
				.show();
	}
}
