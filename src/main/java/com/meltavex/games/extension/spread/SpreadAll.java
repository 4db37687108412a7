/*
 * Runs SpreadSDK.spreadAll with the context's activity and ignores its arguments. It returns null
 * on both paths, whether the call succeeds or its exception is logged.
 */
package com.meltavex.games.extension.spread;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.meltavex.games.sdk.SpreadSDK;

public class SpreadAll implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			SpreadSDK.spreadAll(context.getActivity());
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "ERROR:" + e);
		}
		return null;
	}

}
