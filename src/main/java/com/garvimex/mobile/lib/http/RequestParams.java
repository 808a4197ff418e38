/*
 * Collects the headers, form fields and content type that HttpUtils.send turns into a request.
 * Both lists keep their insertion order and accept repeated names, each kept as its own entry, so
 * HttpUtils adds every header separately.
 */
package com.garvimex.mobile.lib.http;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

/**
 * 请求参数：请求头、表单参数和内容类型
 */
public class RequestParams {
	private final List<Entry<String, String>> headers = new ArrayList<Entry<String, String>>();
	private final List<Entry<String, String>> bodyParams = new ArrayList<Entry<String, String>>();
	private String contentType;

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}

	public void addHeader(String name, String value) {
		headers.add(new SimpleEntry<String, String>(name, value));
	}

	public List<Entry<String, String>> getHeaders() {
		// Returns the live list rather than a copy, so changes made through it affect later
		// requests.
		return headers;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new SimpleEntry<String, String>(name, value));
	}

	public List<Entry<String, String>> getBodyParams() {
		return bodyParams;
	}
}
