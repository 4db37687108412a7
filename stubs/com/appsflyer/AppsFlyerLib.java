// Stand-in for the AppsFlyer install tracker (an ad service, not rebuilt): keeps and logs what it is given.
package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AppsFlyerLib extends BroadcastReceiver {
	public static String key;
	public static String userId;
	public static Context tracked;
	public static Intent referrer;

	public static void setAppsFlyerKey(String appsFlyerKey) {
		key = appsFlyerKey;
		Log.i("AppsFlyer", "key " + appsFlyerKey);
	}

	public static void setAppUserId(String id) {
		userId = id;
		Log.i("AppsFlyer", "user " + id);
	}

	public static void sendTracking(Context context) {
		tracked = context;
		Log.i("AppsFlyer", "tracking " + key + " " + userId);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		referrer = intent;
		Log.i("AppsFlyer", "referrer " + intent.getStringExtra("referrer"));
	}
}
