/*
 * Reads the SIM's line number and carrier through a TelephonyManager fetched once in the
 * constructor. getProvidersName also stores the subscriber ID in the IMSI field on each call.
 */
package com.android.rabit.junxiu.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMCardInfo {

	private TelephonyManager telephonyManager;
	private String IMSI;
	public SIMCardInfo(Context context){
		telephonyManager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);   

	}
	//获取手机号码  
	public String getNativePhoneNumber(){  
		String NativePhoneNumber=null;  
		NativePhoneNumber=telephonyManager.getLine1Number();
		// Drops everything before the first '1', so "+8613800000000" becomes "13800000000". A
		// number without '1' is returned unchanged, and null stays null.
		if(NativePhoneNumber!=null && NativePhoneNumber.indexOf("1")>=0){
			NativePhoneNumber=NativePhoneNumber.substring(NativePhoneNumber.indexOf("1"));
		}
		return NativePhoneNumber;  
	}  

	//获取手机服务商信息  
	public String getProvidersName(){  
		String ProvidersName = null;  
		//返回唯一的用户ID;就是这张卡的编号神马的  
		IMSI = telephonyManager.getSubscriberId();  
		System.out.println(IMSI);  
		if (IMSI == null) {
			return ProvidersName;
		}
		//IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。  
		if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {  
			ProvidersName = "中国移动";  
		} else if (IMSI.startsWith("46001")) {  
			ProvidersName = "中国联通";  
		} else if (IMSI.startsWith("46003")){  
			ProvidersName = "中国电信";  
		}
		return ProvidersName;  
	} 


}
