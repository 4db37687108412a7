/*
 * Passes the first argument to SpreadSDK.facebook with the activity and returns "facebook:"
 * followed by that value. If there is no argument or a call fails, the error is logged and null is
 * returned.
 */
package com.meltavex.games.extension.spread;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.meltavex.games.sdk.SpreadSDK;

public class Facebook implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject fo = null;
		try {
			String facebook = args[0].getAsString();
			SpreadSDK.facebook(context.getActivity(), facebook);
			fo = FREObject.newObject("facebook:" + facebook);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "ERROR:" + e);
		}
		return fo;
	}

}
