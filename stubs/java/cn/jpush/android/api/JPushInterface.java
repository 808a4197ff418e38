/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api), which can't be had here: no push server is
 * reached. It keeps the alias and tags that were set and answers the callback on the main looper with
 * 0 and them; before init it answers with NOT_INITED instead.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
	public static final int NOT_INITED = -1;
	private static boolean inited;
	private static String alias;
	private static Set<String> tags;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		inited = true;
	}

	public static String getAlias() {
		return alias;
	}

	public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
			final TagAliasCallback callback) {
		final int code = inited ? 0 : NOT_INITED;
		if (inited) {
			alias = newAlias;
			tags = newTags;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(code, newAlias, newTags);
			}
		});
	}
}
