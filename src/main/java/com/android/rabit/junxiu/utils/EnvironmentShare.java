/*
 * Static helpers for external storage and telephony. haveSdCard tests for a mounted card,
 * getSdCardAbsolutePath returns its path or null, fixed log settings live here, and getIMEI reads
 * a device value chosen by mode.
 */
package com.android.rabit.junxiu.utils;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

public class EnvironmentShare {

	/**
	 * 判断是否存在sd卡
	 * 
	 * @return
	 */
	public static boolean haveSdCard(Context context){
		String sdStatus = Environment.getExternalStorageState();  
		// A read-only mount does not equal MEDIA_MOUNTED, so it counts as no card.
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 获取sdcard绝对路径
	 * @return
	 */
	public static String getSdCardAbsolutePath(Context context){
		String path = null;
		if(haveSdCard(context)){
			path = Environment.getExternalStorageDirectory().getAbsolutePath();			
		}
		return path;
	}
	
	
	public static String SD_AbsoultDIR="/mnt/sdcard";
	public static String LOG_DIR = SD_AbsoultDIR+"/myw"+"/AndroidLog/";
	public static String LOG_FILENAME ="syslog.log";
	/**
	 * 10 × 1024 × 1024 = 10485760 bytes; WriteLogFile rotates its log at this size.
	 */
	public static int LOG_MAX_SIZE = 1024 * 1024 * 10;//locallog size 10M

	public static String getIMEI(Context context, int mode) { 
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		String imei = null; 
		// Mode 0 may return null from the device ID; mode 1 maps null or empty to ""; any other
		// mode returns null.
		switch (mode) { 
		case 0: 
			imei = telephonyManager.getDeviceId(); // 取出IMEI 
			break; 
		case 1: 
			imei = telephonyManager.getLine1Number(); // 取出MSISDN 
			if (imei == null || "".equals(imei)) {
				imei = ""; 
			} 
			break;
		} 
		return imei; 
	}
}
