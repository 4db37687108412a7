// Stand-in for the PartyTrack SDK (an ad service, not rebuilt): keeps and logs what it is given.
package it.partytrack.sdk;

import android.content.Context;
import android.util.Log;

public class Track {
	public static boolean debugMode;
	public static int appId;
	public static String appKey;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void start(Context context, int id, String key) {
		appId = id;
		appKey = key;
		Log.i("PartyTrack", "start " + id + " debug " + debugMode);
	}
}
