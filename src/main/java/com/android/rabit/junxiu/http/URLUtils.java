package com.android.rabit.junxiu.http;

public class URLUtils {
	public static   String HOST="http://app.carhire.example/index.php?";
}
