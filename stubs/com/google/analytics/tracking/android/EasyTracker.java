// Stand-in for Google Analytics' EasyTracker (an ad service, not rebuilt): keeps and logs what it is given.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker {
	private static final EasyTracker instance = new EasyTracker();
	public Activity started;

	public static EasyTracker getInstance() {
		return instance;
	}

	public void activityStart(Activity activity) {
		started = activity;
		Log.i("EasyTracker", "activity start " + activity);
	}
}
