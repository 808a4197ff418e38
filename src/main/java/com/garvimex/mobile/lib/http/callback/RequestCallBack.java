/*
 * HttpUtils calls onStart on the caller's thread, then onSuccess or onFailure on the main thread.
 */
package com.garvimex.mobile.lib.http.callback;

import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.lib.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
