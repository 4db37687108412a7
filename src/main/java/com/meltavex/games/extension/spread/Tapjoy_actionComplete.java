/*
 * Reports the first argument as a completed action to SpreadSDK, without using the activity. It
 * returns "TapjoyActionComplete:" followed by the id. With no argument or on failure, the error is
 * logged and null is returned.
 */
package com.meltavex.games.extension.spread;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.meltavex.games.sdk.SpreadSDK;

public class Tapjoy_actionComplete implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject fo = null;
		try {
			String actionId = args[0].getAsString();
			SpreadSDK.tapjoy_actionComplete(actionId);
			fo = FREObject.newObject("TapjoyActionComplete:" + actionId);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "ERROR:" + e);
		}
		return fo;
	}

}
