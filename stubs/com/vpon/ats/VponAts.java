// Stand-in for the Vpon tracker (an ad service, not rebuilt): keeps and logs what it is given.
package com.vpon.ats;

import android.content.Context;
import android.util.Log;

public class VponAts {
	public static String trackedAppId;
	private final String appId;
	private final VponAtsListener listener;

	public VponAts(Context context, String appId, VponAtsListener listener) {
		this.appId = appId;
		this.listener = listener;
	}

	public void tracker() {
		trackedAppId = appId;
		Log.i("Vpon", "tracker " + appId);
		listener.onVponAtsSuccess(appId);
	}
}
