/*
 * Lazy singleton with no state of its own; getInstance creates it once with double-checked locking
 * on ToastManager.class.
 */
package com.android.rabit.junxiu.utils;

public class StringUtils {
	public static StringUtils stringUtils;

	private StringUtils() {

	}

	public static StringUtils getInstance() {

		if (stringUtils == null) {
			synchronized (ToastManager.class) {
				if (stringUtils == null) {
					stringUtils = new StringUtils();
				}
			}
		}
		return stringUtils;

	}
	
	


}
