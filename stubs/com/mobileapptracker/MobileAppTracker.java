// Stand-in for the MobileAppTracker SDK (an ad service, not rebuilt): keeps and logs what it is given.
package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

public class MobileAppTracker {
	public static MobileAppTracker installTracked;
	public final String advertiserId;
	public final String conversionKey;

	public MobileAppTracker(Context context, String advertiserId, String conversionKey) {
		this.advertiserId = advertiserId;
		this.conversionKey = conversionKey;
	}

	public void trackInstall() {
		installTracked = this;
		Log.i("MobileAppTracker", "install " + advertiserId);
	}
}
