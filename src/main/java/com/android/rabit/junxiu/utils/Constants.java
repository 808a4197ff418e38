/*
 * Shared integer codes, several marked as request codes, plus numeric limits and a download folder
 * path. It also holds a few non-final statics, such as MESSAGE_TIME, which TimeThread rewrites
 * while counting down.
 */
package com.android.rabit.junxiu.utils;

import android.os.Environment;

public class Constants {

	/**
	 * Values repeat across names: NOTICELIST and FONTSHIP are both 14, and REQUESTETC and
	 * WALLETUPDATECODE are both 7. One switch cannot use two colliding names as case labels, and a
	 * received code cannot tell them apart.
	 */
	final static public int BANKTYPE = 17;
	final static public int BILLLIST = 13;
	// 请求代码
	final static public int CAMERACODE = 1;// 问题反馈相机
	final static public int CARBRAND = 23;
	final static public int CARDMAX = 5;
	final static public int CARMODE = 24;
	final static public int CARNUM = 6;
	final static public int CITY = 21;
	final static public int CITYCITYTYPE = 19;
	final static public int CITYPROVICETYPE = 18;
	final static public int ETCPAY = 10;
	final static public int FILECODE = 2;// 问题反馈照片
	final static public int FONTCONTENT = 16;
	final static public int FONTHEAD = 22;
	final static public int FONTSHIP = 14;
	final static public int FONTTITLE = 18;
	final static public int GUARANTEEPAY = 20;
	final static public int HIGHSPEEDEND = 11;
	final static public int HIGHSPEEDSTART = 8;
	final static public int INPUTCHART = 30;
	final static public int INPUTCHINESE = 31;
	final static public int INPUTNUM = 29;
	final static public int INTEGRALLIST = 12;
	final static public int LISTINTEGRAL = 34;
	final static public int LIST_ILLEGAL_DO = 36;
	final static public int LIST_ILLEGAL_UNDO = 35;
	final static public int MESSAGETIME = 120000;
	final static public int NOTICELIST = 14;
	final static public int NUMBER100 = 100;
	final static public int NUMBER19 = 19;
	final static public int NUMBER4 = 4;
	final static public int ORDERLIST = 16;
	final static public int PRECHARGEADDPERSON = 27;
	final static public int PRECHARGEADDRESSLIST = 28;
	final static public int PRECHARGEAMOUNT = 32;
	final static public int PRECHARGEETCAMOUNT = 33;
	final static public int RECHARGEETC = 22;
	final static public int REQUESTETC = 7;
	final static public int REQUEST_ADDRESS = 102;
	final static public int REQUEST_ETCNO = 101;
	final static public int REQUEST_INVOICE = 103;
	final static public int TEXTLENGTH = 50;
	final static public int WALLETOPENCODE = 3;
	final static public int WALLETUPDATECODE = 7;

	public final static int NUMBER23 = 23;
	final public static int REG = 25;// 注册界面
	final public static int FINDPWD = 26;// 修改密码
	final public static int NUMBER24 = 24;// 选择车型
	/**
	 * Computed once when the class loads by joining the external storage directory with
	 * "/GarviMex/".
	 */
	public final static String DOWNLOAD_PATH = Environment
			.getExternalStorageDirectory() + "/GarviMex/";

	final static public int TIMEOUTCODE = 99;// 网络链接超时

	/**
	 * These three codes share their values 4, 5 and 6 with NUMBER4, CARDMAX and CARNUM.
	 */
	final static public int RequstLOGINCODE = 4;// 请求图片验证码
	final static public int Requst_Setting_Code = 5;// 请求设置，查询密码，加密密钥
	final static public int Requst_Reg_Code = 6;// 请求注册验证码

	/**
	 * Not final: TimeThread writes 120 down to 1 into it. After a full run it holds 1, so a new
	 * countdown starts from 1 unless it is reset first.
	 */
	public static int MESSAGE_TIME = 120;// 发送验证码倒数
	public static boolean IS_OFF = true;
	public static boolean is_refsh = false;

	public static String TELE = "400 000 0000";

	
	public static int engineNoLen=0;
	public static int vinlen=6;
}
