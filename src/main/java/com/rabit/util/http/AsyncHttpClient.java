/*
 * Holds the SSLSocketFactory given for https connections; setting it again replaces the earlier
 * one.
 */
package com.rabit.util.http;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 网络客户端：保存 https 连接所用的 SSLSocketFactory
 */
public class AsyncHttpClient {
	private SSLSocketFactory sslSocketFactory;

	public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
		this.sslSocketFactory = sslSocketFactory;
	}
}
