/*
 * Registers a broadcast receiver for the screen's on and off actions and turns each broadcast into
 * a call on the listener given to requestScreenStateUpdate. The observer holds that one receiver
 * so stopScreenStateUpdate can unregister it.
 */
package com.meltavex.gameskit.renren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hands the screen's on and off broadcasts to a listener.
 */
public class RenRenGamesKitScreenStatusObserver {

	public interface RenRenGamesKitScreenStateListener {
		void onScreenOn();

		void onScreenOff();
	}

	private final Context context;
	private BroadcastReceiver receiver;

	public RenRenGamesKitScreenStatusObserver(Context context) {
		this.context = context;
	}

	/**
	 * Makes a new receiver on each call and keeps it in the field, replacing any earlier one.
	 */
	public void requestScreenStateUpdate(final RenRenGamesKitScreenStateListener listener) {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only SCREEN_ON and SCREEN_OFF pass the filter below, so any other action here is
				// treated as off.
				if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
					listener.onScreenOn();
				} else {
					listener.onScreenOff();
				}
			}
		};
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// These two screen broadcasts reach only receivers registered from code, not ones declared
		// in the manifest.
		context.registerReceiver(receiver, filter);
	}

	/**
	 * Unregisters the receiver made by requestScreenStateUpdate, so it must come after that call.
	 */
	public void stopScreenStateUpdate() {
		context.unregisterReceiver(receiver);
	}
}
