/*
 * Shared helper methods that read the app's own version name and code from the package manager,
 * read the wifi MAC address and ask BaseApplication's handler to set the push alias.
 */
package com.android.rabit.junxiu.utils;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiManager;

import com.android.rabit.junxiu.BaseApplication;

/**
 * 公用方法
 */
public class ParentFunction {
	/**
	 * Shared instance; StartTest expects it to be set once the application has started.
	 */
	public static ParentFunction myfunction = null;

	/**
	 * 设置极光推送的别名：交给 BaseApplication.mHandler，别名取 BaseApplication.phoneNum
	 */
	public void setAlias(Context context, String alias) {
		// Posts MSG_SET_ALIAS with no payload, so the handler in BaseApplication does the work on
		// its own thread.
		BaseApplication.mHandler.sendMessage(
				BaseApplication.mHandler.obtainMessage(BaseApplication.MSG_SET_ALIAS, null));
	}

	/**
	 * Flags 0 ask for no extra package details; the name comes from the app's own manifest.
	 */
	public String getVersionName(Context context) throws NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	public int getVersionCode(Context context) throws NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	/**
	 * Uses the application context for the system service rather than the caller's.
	 */
	public String getLocalMacAddressFromWifiInfo(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}
}
