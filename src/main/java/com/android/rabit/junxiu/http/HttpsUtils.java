/*
 * Sets up and sends the app's HTTP requests. iniHttp clears the shared header set in
 * BaseApplication.params, adds token, loginName, mac and version headers, and installs the
 * certificate-checking SSL factory on BaseApplication.asyncHttpClient. sendHttpData posts a map as
 * a form-encoded body through one lazily created HttpUtils. It builds fresh RequestParams, so the
 * headers from iniHttp are not copied into it here.
 */
package com.android.rabit.junxiu.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.android.rabit.junxiu.BaseApplication;
import com.android.rabit.junxiu.utils.ParentFunction;
import com.garvimex.mobile.lib.HttpUtils;
import com.garvimex.mobile.lib.http.RequestParams;
import com.garvimex.mobile.lib.http.callback.RequestCallBack;
import com.garvimex.mobile.lib.http.client.HttpRequest;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpsUtils {

	private static HttpUtils httpUtils = null;

	/**
	 * 初始化http请求参数
	 *
	 * @param context
	 *            上下文
	 */
	public static void iniHttp(Activity context,LinearLayout myprogress, String token,  String username) {
		// With no shared params the method returns before setting any headers or the SSL factory.
		if (BaseApplication.params == null) {
			return;
		}

		// 清除参数
		clearHttp();

		// 参数设置
		BaseApplication.params.addHeader("token", token);
		BaseApplication.params.addHeader("loginName", username);
		BaseApplication.params.addHeader("mac", ParentFunction.myfunction.getLocalMacAddressFromWifiInfo(context));



		// If reading the version code throws, only the version header is missing; the SSL factory
		// is still set.
		try {
			BaseApplication.params.addHeader("version", ParentFunction.myfunction.getVersionCode(context)+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 使用校验证书的默认工厂
		BaseApplication.asyncHttpClient.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
	}

	/**
	 * 清除http参数
	 */
	public static void clearHttp() {
		if (BaseApplication.params == null) {
			return;
		}

		if (BaseApplication.params.getHeaders() != null) {
			BaseApplication.params.getHeaders().clear();
		}

	}



	/**
	 * 网络连接请求公有部分
	 *
	 * @param map
	 * @param URL
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	public static synchronized void sendHttpData(Context context,
												 Map<String, String> map, String URL, RequestCallBack<String> requestCall)
			throws ClientProtocolException, IOException {


		// The method is static synchronized, so concurrent first calls cannot create two HttpUtils
		// instances.
		if (httpUtils == null) {
			httpUtils = new HttpUtils(BaseApplication.TIMEOUT);
		}
		// 传参
		RequestParams local_params = new RequestParams();

		local_params.setContentType("application/x-www-form-urlencoded");
		Set<Entry<String, String>> set = map.entrySet();
		for (Iterator<Entry<String, String>> it = set.iterator(); it.hasNext();) {
			Entry<String, String> entry = it.next();

			// Calling toString on each key and value means a null key or value throws
			// NullPointerException before any request is sent.
			local_params.addBodyParameter(entry.getKey().toString(), entry
					.getValue().toString());
			Log.i("car", entry.getKey().toString() + ":"
					+ entry.getValue().toString());
		}


		Log.i("car", URL);


		// 请求网络

		   httpUtils.send(HttpRequest.HttpMethod.POST, URL
		   , local_params, requestCall);

	}

}
