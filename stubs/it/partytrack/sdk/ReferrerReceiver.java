// Stand-in for PartyTrack's install-referrer receiver (an ad service, not rebuilt): keeps and logs what it is given.
package it.partytrack.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferrerReceiver extends BroadcastReceiver {
	public static Intent referrer;

	@Override
	public void onReceive(Context context, Intent intent) {
		referrer = intent;
		Log.i("PartyTrack", "referrer " + intent.getStringExtra("referrer"));
	}
}
