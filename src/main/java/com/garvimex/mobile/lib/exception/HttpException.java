/*
 * Reports a failed request: a status line with its text, or a wrapped I/O error.
 */
package com.garvimex.mobile.lib.exception;

public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
