/*
 * Holds a request's result; HttpUtils puts the decoded response text here.
 */
package com.garvimex.mobile.lib.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
