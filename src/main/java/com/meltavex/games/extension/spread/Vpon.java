/*
 * Passes the first argument as an app id to SpreadSDK.vpon with the activity and returns "vpon:"
 * followed by that id. With no argument or on any exception, the error is logged and null is
 * returned.
 */
package com.meltavex.games.extension.spread;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.meltavex.games.sdk.SpreadSDK;

public class Vpon implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject fo = null;
		try {
			String appId = args[0].getAsString();
			SpreadSDK.vpon(context.getActivity(), appId);
			fo = FREObject.newObject("vpon:" + appId);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "ERROR:" + e);
		}
		return fo;
	}

}
