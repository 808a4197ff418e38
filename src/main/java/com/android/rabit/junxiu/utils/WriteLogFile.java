/*
 * Appends a timestamped line to syslog.log under the myw folder of external storage, renaming the
 * file aside once it reaches EnvironmentShare.LOG_MAX_SIZE. Nothing is written when storage is not
 * mounted, and any error is logged and reported to MobclickAgent instead of being thrown.
 */
package com.android.rabit.junxiu.utils;

import android.os.Environment;
import android.util.Log;

import com.android.rabit.junxiu.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WriteLogFile {
	
	private static SimpleDateFormat bakFilesnameDate = new SimpleDateFormat("yyyyMMddHHmmss");
	private static SimpleDateFormat format_YYYmmddhhmmss =  
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	
	public static void writeFileToSD(String msg) { 
		String sdStatus = Environment.getExternalStorageState();  
		if(!sdStatus.equals(Environment.MEDIA_MOUNTED)) {  
			Log.d("info", "SD card is not avaiable/writeable right now"); 
		}else {  
			try {  
				String dirpath = Environment.getExternalStorageDirectory() 
						.getAbsolutePath() + "/myw/"; 
				String filename = EnvironmentShare.LOG_FILENAME; 
				File perpathFile = new File(dirpath);  
				File file = new File(dirpath+filename);  

				Log.d("info", "file"+file.getName()); 
				// A missing file has length 0, so only an existing full log is rotated. The old
				// file gets a name like yyyyMMddHHmmss.log, while file still points at syslog.log,
				// so the steps below create a fresh one.
				if(file.length() >= EnvironmentShare.LOG_MAX_SIZE){  
					try {
						
						file.renameTo(new File(dirpath+bakFilesnameDate.format(new Date())+ ".log"));
						
					} catch (Exception e) {
						MobclickAgent.reportError(BaseApplication.mContext, e);		
					}
					
				} 

				if (!perpathFile.exists()) {  
					perpathFile.mkdirs();  
				}  

				if (!file.exists()) {
					file.createNewFile();  
				}  

				String prestr= format_YYYmmddhhmmss.format(new Date());
				// Each line reads "yyyy-MM-dd HH:mm:ss:===msg" followed by a newline.
				String str =prestr+":===" +msg +"\n";  

				RandomAccessFile  raf = null;  
				try {  //写入信息
					raf = new RandomAccessFile(file, "rw");  
					// Seeking to the end makes the write an append rather than an overwrite.
					raf.seek(raf.length());  
					raf.write(str.getBytes("UTF-8"));   
				}catch (Exception e) { 
					MobclickAgent.reportError(BaseApplication.mContext, e);
				} finally {
					if (raf != null) {
						raf.close();  
					}
				}   


			} catch (Exception e) {
				Log.e("info", "Error on writeFilToSD.");  
				MobclickAgent.reportError(BaseApplication.mContext, e);
			} 
		}
	}
}
