/*
 * Starts the Admob setup in SpreadSDK with the context's activity and ignores its arguments. It
 * returns the string "admob", or null after logging if anything throws.
 */
package com.meltavex.games.extension.spread;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.meltavex.games.sdk.SpreadSDK;

public class Admob implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject fo = null;
		try {
			SpreadSDK.admob(context.getActivity());
			fo = FREObject.newObject("admob");
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "ERROR:" + e);
		}
		return fo;
	}

}
