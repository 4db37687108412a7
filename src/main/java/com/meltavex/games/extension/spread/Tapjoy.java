/*
 * Passes an app id and a signature from the first two arguments to SpreadSDK.tapjoy. It echoes
 * them back, for example "tapjoy:a1,s9". Fewer than two arguments or any exception are logged and
 * give null.
 */
package com.meltavex.games.extension.spread;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.meltavex.games.sdk.SpreadSDK;

public class Tapjoy implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject fo = null;
		try {
			String appId = args[0].getAsString();
			String appSignature = args[1].getAsString();
			SpreadSDK.tapjoy(context.getActivity(), appId, appSignature);
			fo = FREObject.newObject("tapjoy:" + appId + "," + appSignature);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "ERROR:" + e);
		}
		return fo;
	}

}
