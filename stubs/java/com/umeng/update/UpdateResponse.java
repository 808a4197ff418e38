/*
 * Stand-in for the Umeng update SDK, which can't be had here: the newest release found.
 */
package com.umeng.update;

public class UpdateResponse {
	public final String version;

	public UpdateResponse(String version) {
		this.version = version;
	}
}
