// Stand-in for the Tapjoy SDK (an ad service, not rebuilt): keeps and logs what it is given.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TapjoyConnect {
	private static TapjoyConnect instance;
	public final String appId;
	public final String secretKey;
	public final List<String> completedActions = new ArrayList<String>();

	private TapjoyConnect(String appId, String secretKey) {
		this.appId = appId;
		this.secretKey = secretKey;
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect(appId, secretKey);
		Log.i("Tapjoy", "connect " + appId);
	}

	/** Null until requestTapjoyConnect has run. */
	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void actionComplete(String actionId) {
		completedActions.add(actionId);
		Log.i("Tapjoy", "action complete " + actionId);
	}
}
