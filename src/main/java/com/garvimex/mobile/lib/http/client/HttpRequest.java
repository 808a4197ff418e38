/*
 * Request methods HttpUtils can send; the constant's name is used as the HTTP verb.
 */
package com.garvimex.mobile.lib.http.client;

public class HttpRequest {
	public enum HttpMethod {
		POST
	}
}
