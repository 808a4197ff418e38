/*
 * Stand-in for the Umeng analytics SDK, which can't be had here: reportError logs the error with its
 * stack trace instead of sending it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void reportError(Context context, Throwable error) {
		Log.e("MobclickAgent", "reportError", error);
	}
}
