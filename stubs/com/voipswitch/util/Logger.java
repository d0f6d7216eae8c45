/*
 * Stand-in for the vendor's logger (com.voipswitch.util.Logger), which can't be had here: it writes
 * the two calls the project makes to android.util.Log.
 */
package com.voipswitch.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "voipswitch";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void error(Throwable t) {
		Log.e(TAG, String.valueOf(t), t);
	}
}
