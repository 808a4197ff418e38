/*
 * Counts Constants.MESSAGE_TIME down once per second from its current value to 1; an interrupt is
 * only logged.
 */
package com.android.rabit.junxiu.utils;

import android.util.Log;

public class TimeThread extends Thread {
	private static final int SLEEP=1000;
	@Override
	public void run() {
		super.run();
		for(int i=Constants.MESSAGE_TIME;i>0;i--){
			Constants.MESSAGE_TIME=i;
			try {
				TimeThread.sleep(SLEEP);
			} catch (InterruptedException e) {
				Log.e("Thread", e.toString());
			}
		}
	}
}
