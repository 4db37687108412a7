/*
 * Starts install and session tracking for several ad and analytics networks from an Activity. Each
 * public static method wraps one network's startup call and logs a line under the "SpreadSDK" tag.
 * spreadAll reads credentials from SpreadConst and calls only the wrappers whose values are
 * non-null. setUserId and tapjoy_actionComplete act on networks after startup, and the VPON
 * wrapper shares a single static listener.
 */
package com.meltavex.games.sdk;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.facebook.Settings;
import com.google.analytics.tracking.android.EasyTracker;
import com.mobileapptracker.MobileAppTracker;
import com.meltavex.games.sdk.tth.SpreadConst;
import com.tapjoy.TapjoyConnect;
import com.vpon.ats.VponAts;
import com.vpon.ats.VponAtsListener;

import it.partytrack.sdk.Track;

public class SpreadSDK {

	/**
	 * Shared by every vpon() call. All three callbacks are empty, so VPON success, warning and
	 * failure messages are dropped without logging.
	 */
	static VponAtsListener vponAtsListener=new VponAtsListener()
    {

		@Override
		public void onVponAtsFail(String message) {
			
		}

		@Override
		public void onVponAtsSuccess(String message) {
			
		}

		@Override
		public void onVponAtsWarning(String message) {
			
		}
    };
    
	public static void admob(Activity activity) {
		EasyTracker.getInstance().activityStart(activity);
		log("admob");
	}

	public static void appsflyer(Activity activity, String appsFlyerKey) {
		AppsFlyerLib.setAppsFlyerKey(appsFlyerKey);
		AppsFlyerLib.sendTracking(activity);
		log("appsflyer");
	}

	public static void chartboost(Activity activity, String chartboost_androidId, String chartboost_androidKey) {
		Chartboost cb = Chartboost.sharedChartboost();
		  
		cb.onCreate(activity, chartboost_androidId, chartboost_androidKey, null);
		cb.startSession();
		log("chartboost:" + chartboost_androidId);
	}
	
	public static void facebook(Activity activity, String facebook_appId) {
		Settings.publishInstallAsync(activity, facebook_appId);
		log("facebook:" + facebook_appId);
	}
	
	public static void itsw(Activity activity, String advID, String conversionKey) {
		MobileAppTracker mobileAppTracker = new MobileAppTracker(activity, advID, conversionKey);
		mobileAppTracker.trackInstall();
		log("itsw:" + advID);
	}
	
	private static void log(String string) {
		Log.i("SpreadSDK", string);
	}
	
	public static void partytrack(Activity activity, int moduleId, String authToken) {
		Track.setDebugMode(true);
		// PartyTrack gets the application context, not the Activity passed in.
		Track.start(activity.getApplicationContext(), moduleId, authToken);
		log("partyTrack:" + moduleId);
	}
	
	public static void setUserId(String userID) {
		// Only AppsFlyer receives the user ID; none of the other networks here are told about it.
		AppsFlyerLib.setAppUserId(userID);
		log("setUserId:" + userID);
	}

	/**
	 * Runs the wrappers in a fixed order, AppsFlyer first and VPON last, and skips a network that
	 * needs two values unless both are non-null. With SpreadConst as shown, every network except
	 * Tapjoy is started, since TAPJOY_ID and TAPJOY_KEY are null.
	 */
	public static void spreadAll(Activity activity) {
		if (SpreadConst.APPSFLYER_KEY != null)
			SpreadSDK.appsflyer(activity, SpreadConst.APPSFLYER_KEY);

		if ((SpreadConst.CHARTBOOST_ID != null) && (SpreadConst.CHARTBOOST_SIG != null))
			SpreadSDK.chartboost(activity, SpreadConst.CHARTBOOST_ID, SpreadConst.CHARTBOOST_SIG);

		if (SpreadConst.FACEBOOK_ID != null)
			SpreadSDK.facebook(activity, SpreadConst.FACEBOOK_ID);

		if ((SpreadConst.ITSW_ID != null) && (SpreadConst.ITSW_KEY != null))
			SpreadSDK.itsw(activity, SpreadConst.ITSW_ID, SpreadConst.ITSW_KEY);

		// Only the key gates PartyTrack: PARTYTRACK_ID is an int and cannot be null, so it is
		// passed as is.
		if (SpreadConst.PARTYTRACK_KEY != null)
			SpreadSDK.partytrack(activity, SpreadConst.PARTYTRACK_ID, SpreadConst.PARTYTRACK_KEY);

		if ((SpreadConst.TAPJOY_ID != null) && (SpreadConst.TAPJOY_KEY != null))
			SpreadSDK.tapjoy(activity, SpreadConst.TAPJOY_ID, SpreadConst.TAPJOY_KEY);
		if( SpreadConst.VPON_ID != null )
			SpreadSDK.vpon(activity, SpreadConst.VPON_ID);
	}

	public static void tapjoy(Activity activity, String tapjoy_androidId, String tapjoy_androidKey) {
		TapjoyConnect.requestTapjoyConnect(activity, tapjoy_androidId, tapjoy_androidKey);
		log("tapjoy:" + tapjoy_androidId);
	}

	public static void tapjoy_actionComplete(String tapjoyActionID) {
		TapjoyConnect.getTapjoyConnectInstance().actionComplete(tapjoyActionID);
		log("tapjoy_actionComplete:" + tapjoyActionID);
	}
	

	public static void vpon(final Activity activity, String vpon_androidId) {
		// Unlike the other wrappers, this one writes no log line, and the tracker result goes to
		// the shared no-op listener.
		new VponAts(activity, vpon_androidId, vponAtsListener).tracker();
	}
}
