// Stand-in for the Chartboost SDK (an ad service, not rebuilt): keeps and logs what it is given.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final Chartboost shared = new Chartboost();
	public String appId;
	public String appSignature;
	public int sessions;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String id, String signature, Object delegate) {
		appId = id;
		appSignature = signature;
		Log.i("Chartboost", "created " + id);
	}

	public void startSession() {
		sessions++;
		Log.i("Chartboost", "session " + sessions);
	}
}
