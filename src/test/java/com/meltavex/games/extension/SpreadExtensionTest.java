/*
 * Drives SpreadExtension's context on a Robolectric activity, passing string arguments by function
 * name. Each test checks what a tracker function returns and the values it leaves in the SDK
 * classes' static fields or in the SpreadSDK log. setUp builds a fresh activity and context before
 * each test, so every call has an activity set.
 */
package com.meltavex.games.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.facebook.Settings;
import com.google.analytics.tracking.android.EasyTracker;
import com.meltavex.games.sdk.tth.SpreadConst;
import com.mobileapptracker.MobileAppTracker;
import com.tapjoy.TapjoyConnect;
import com.vpon.ats.VponAts;

import it.partytrack.sdk.ReferrerReceiver;
import it.partytrack.sdk.Track;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpreadExtensionTest {
	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		context = new SpreadExtension().createContext(null);
		context.setActivity(activity);
	}

	/**
	 * Wraps each string as an FREObject and returns the result as a string, or null when the
	 * function returned null.
	 */
	private String call(String name, String... args) {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = FREObject.newObject(args[i]);
		}
		FREObject result = context.call(name, objects);
		return result == null ? null : result.getAsString();
	}

	@Test
	public void spreadAllStartsTheTrackersWithKeysInOrder() {
		// spreadAll returns nothing; its effects show in the SpreadSDK log and the SDK fields.
		assertNull(call("spreadAll"));
		List<String> started = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpreadSDK")) {
			started.add(item.msg);
		}
		// List equality also checks the order in which the trackers were started, with each id
		// taken from SpreadConst.
		assertEquals(Arrays.asList("appsflyer", "chartboost:" + SpreadConst.CHARTBOOST_ID, "facebook:" + SpreadConst.FACEBOOK_ID,
				"itsw:" + SpreadConst.ITSW_ID, "partyTrack:" + SpreadConst.PARTYTRACK_ID), started);
		assertEquals(SpreadConst.APPSFLYER_KEY, AppsFlyerLib.key);
		assertEquals(SpreadConst.PARTYTRACK_KEY, Track.appKey);
		assertEquals(SpreadConst.VPON_ID, VponAts.trackedAppId);
	}

	@Test
	public void eachTrackerStartsItsSdkAndEchoesItsArguments() {
		// admob takes no arguments and starts the tracker with the activity set in setUp.
		assertEquals("admob", call("admob"));
		assertEquals(activity, EasyTracker.getInstance().started);
		// The returned text echoes the function name and its arguments joined by commas.
		assertEquals("appsflyer:key1,42", call("appsflyer", "key1", "42"));
		assertEquals("key1", AppsFlyerLib.key);
		assertEquals("42", AppsFlyerLib.userId);
		assertEquals("chartboost:cb1,sig1", call("chartboost", "cb1", "sig1"));
		assertEquals("sig1", Chartboost.sharedChartboost().appSignature);
		assertEquals("facebook:fb1", call("facebook", "fb1"));
		assertEquals("fb1", Settings.publishedAppId);
		assertEquals("itsw:adv1,conv1", call("itsw", "adv1", "conv1"));
		assertEquals("conv1", MobileAppTracker.installTracked.conversionKey);
		// "007" comes back as 7, so partytrack reads its first argument as an int and drops the
		// leading zeros.
		assertEquals("partytrack:7,channel1", call("partytrack", "007", "channel1"));
		assertEquals(7, Track.appId);
		assertEquals("tapjoy:tj1,tjkey1", call("tapjoy", "tj1", "tjkey1"));
		assertEquals("tjkey1", TapjoyConnect.getTapjoyConnectInstance().secretKey);
		assertEquals("vpon:vp1", call("vpon", "vp1"));
		assertEquals("vp1", VponAts.trackedAppId);
	}

	@Test
	public void aMissingOrBadArgumentReturnsNull() {
		// appsflyer with one of its two arguments, partytrack with a non-numeric id and vpon with
		// none each return null.
		assertNull(call("appsflyer", "key2"));
		assertNull(call("partytrack", "abc", "channel2"));
		assertNull(call("vpon"));
	}

	@Test
	public void tapjoyActionCompleteReachesTheConnectedTapjoy() {
		// Connects Tapjoy first, so the completed action reaches that same instance.
		call("tapjoy", "tj2", "tjkey2");
		assertEquals("TapjoyActionComplete:action1", call("tapjoy_actionComplete", "action1"));
		assertEquals(Arrays.asList("action1"), TapjoyConnect.getTapjoyConnectInstance().completedActions);
	}

	@Test
	public void installReferrerReachesBothReceivers() {
		// Sends the install-referrer broadcast and idles the main looper so both receivers have
		// run before the checks.
		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
		RuntimeEnvironment.getApplication().sendBroadcast(referrer);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("utm_source=test", ReferrerReceiver.referrer.getStringExtra("referrer"));
		assertEquals("utm_source=test", AppsFlyerLib.referrer.getStringExtra("referrer"));
	}
}
