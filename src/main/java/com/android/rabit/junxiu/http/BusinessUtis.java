/*
 * Builds a JSONObject from rows of {key, value}; a later duplicate key replaces an earlier one.
 */
package com.android.rabit.junxiu.http;

import com.android.rabit.junxiu.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessUtis {
	/*
	 * 用Json格式组织自己的参数
	 */
	public static JSONObject requestParams(String[][] arrString) {
		JSONObject jo = new JSONObject();
		for (int i = 0; i < arrString.length; i++) {
			try {
				// Each row needs at least two entries; a JSONException is reported to
				// MobclickAgent and that row is skipped.
				jo.put(arrString[i][0], arrString[i][1]);
			} catch (JSONException e) {
				MobclickAgent.reportError(BaseApplication.mContext, e);

			}
		}

		return jo;
	}

}
