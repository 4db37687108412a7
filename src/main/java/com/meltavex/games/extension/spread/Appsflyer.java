/*
 * Takes an API key and a user id from the first two arguments and sets the user id in SpreadSDK
 * before starting Appsflyer. It echoes both back, for example "appsflyer:k1,u7". Missing arguments
 * or any failure are logged and give null.
 */
package com.meltavex.games.extension.spread;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.meltavex.games.sdk.SpreadSDK;

public class Appsflyer implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject fo = null;
		try {
			String apiKey = args[0].getAsString();
			String userId = args[1].getAsString();
			SpreadSDK.setUserId(userId);
			SpreadSDK.appsflyer(context.getActivity(), apiKey);
			fo = FREObject.newObject("appsflyer:" + apiKey + "," + userId);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "ERROR:" + e);
		}
		return fo;
	}
}
