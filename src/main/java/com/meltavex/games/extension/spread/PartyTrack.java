/*
 * Reads a partner id and a channel, converts the id to an int and passes both to
 * SpreadSDK.partytrack. It echoes them back, for example "partytrack:12,web".
 */
package com.meltavex.games.extension.spread;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.meltavex.games.sdk.SpreadSDK;

public class PartyTrack implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject fo = null;
		try {
			String partnerId = args[0].getAsString();
			String channel = args[1].getAsString();
			// A non-numeric id such as "12a" throws NumberFormatException here. The SDK is then
			// never called, and null is returned after logging.
			int id = Integer.parseInt(partnerId);
			SpreadSDK.partytrack(context.getActivity(), id, channel);
			fo = FREObject.newObject("partytrack:" + id + "," + channel);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "ERROR:" + e);
		}
		return fo;
	}

}
