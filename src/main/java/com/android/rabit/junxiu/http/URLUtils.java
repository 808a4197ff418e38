/*
 * Holds HOST, a reassignable static base address ending in '?'.
 */
package com.android.rabit.junxiu.http;

public class URLUtils {
	public static   String HOST="https://app.carhire.example/index.php?";
}
