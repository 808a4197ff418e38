/*
 * Runs each request on a shared cached thread pool and hands the outcome back on the main thread.
 * The worker opens the connection, adds headers and content type, writes the parameters as a
 * URL-encoded form body and reads the reply. It then posts either onSuccess with the body text or
 * onFailure with an HttpException and a message.
 */
package com.garvimex.mobile.lib;

import android.os.Handler;
import android.os.Looper;

import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.lib.http.RequestParams;
import com.garvimex.mobile.lib.http.ResponseInfo;
import com.garvimex.mobile.lib.http.callback.RequestCallBack;
import com.garvimex.mobile.lib.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：在工作线程发出请求，在主线程回调
 */
public class HttpUtils {
	/**
	 * Shared by all instances; idle threads are reused and new ones are made when all are busy.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private final int timeout;

	public HttpUtils(int timeout) {
		// Used for both the connect and the read timeout, in milliseconds.
		this.timeout = timeout;
	}

	public void send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<String> callBack) {
		// Runs synchronously on the caller's thread before any network work starts.
		callBack.onStart();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String result = null;
				HttpException error = null;
				String msg = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(method.name());
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					for (Entry<String, String> header : params.getHeaders()) {
						conn.addRequestProperty(header.getKey(), header.getValue());
					}
					if (params.getContentType() != null) {
						conn.setRequestProperty("Content-Type", params.getContentType());
					}
					StringBuilder body = new StringBuilder();
					for (Entry<String, String> param : params.getBodyParams()) {
						if (body.length() > 0) {
							body.append('&');
						}
						// Builds name=value pairs joined by &, each side URL-encoded as UTF-8;
						// e.g. a=1 and b=x y give a=1&b=x+y.
						body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(param.getValue(), "UTF-8"));
					}
					// Output is enabled and the body written even with no parameters, in which
					// case an empty body is sent.
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();

					int status = conn.getResponseCode();
					// Any 2xx status counts as success; e.g. 204 / 100 = 2.
					if (status / 100 == 2) {
						result = read(conn.getInputStream());
					} else {
						String text = read(conn.getErrorStream());
						// An empty error body falls back to the status reason: a 404 with no body
						// and reason Not Found gives the error text 404 Not Found.
						msg = text.length() > 0 ? text : conn.getResponseMessage();
						error = new HttpException(status + " " + msg);
					}
					conn.disconnect();
				} catch (IOException e) {
					error = new HttpException(e);
					msg = e.getMessage();
				}
				// Copied into final locals so the main-thread Runnable can read them.
				final String answer = result;
				final HttpException failure = error;
				final String failureMsg = msg;
				// A Handler on the main looper runs the callback on the UI thread whatever thread
				// made the request.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							callBack.onSuccess(new ResponseInfo<String>(answer));
						} else {
							callBack.onFailure(failure, failureMsg);
						}
					}
				});
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		// A missing stream, such as an error reply without a body, reads as an empty string.
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		// Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split across
		// two 4096-byte reads stays whole.
		return bytes.toString("UTF-8");
	}
}
