/*
 * Fans each received broadcast out to two attribution libraries in turn, a fresh PartyTrack
 * ReferrerReceiver and then a fresh AppsFlyerLib, handing both the same context and intent.
 */
package com.meltavex.games.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import it.partytrack.sdk.ReferrerReceiver;

public class SpreadBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("spreadSDK", "receive INSTALL_REFERRER");
		new ReferrerReceiver().onReceive(context, intent);
		new AppsFlyerLib().onReceive(context, intent);
	}
}
