package com.android.rabit.junxiu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置的读写
 */
public class SharePreferenceUtils {
	/**
	 * All instances read and write this one private file, so a value written through one is seen
	 * by the others.
	 */
	private static final String FILE_NAME = "config";
	private final SharedPreferences preferences;

	private SharePreferenceUtils(Context context) {
		preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static SharePreferenceUtils getInstance(Context context) {
		// Each call builds a new wrapper, but every wrapper opens the same preferences file.
		return new SharePreferenceUtils(context);
	}

	public String readConfig(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void writeConfig(String key, String value) {
		// commit writes synchronously before returning, so a readConfig right after sees the new
		// value.
		preferences.edit().putString(key, value).commit();
	}
}
