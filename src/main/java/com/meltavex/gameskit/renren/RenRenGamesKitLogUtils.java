package com.meltavex.gameskit.renren;

import android.util.Log;

public class RenRenGamesKitLogUtils {

	/** Logs the message after the class and method that called. */
	public static void i(String message) {
		// Frame 0 is this method and frame 1 its caller. Calling it through another helper would
		// log that helper's name instead.
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		Log.i("anesdk.renren.gameskit.sdk.debug", caller.getClassName() + "." + caller.getMethodName() + " " + message);
	}
}
