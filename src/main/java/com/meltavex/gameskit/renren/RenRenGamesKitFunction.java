package com.meltavex.gameskit.renren;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * A function of the kit: its exceptions are logged and null is returned, so none reaches the runtime.
 */
public abstract class RenRenGamesKitFunction implements FREFunction {

	/**
	 * Subclasses do their work here and may throw, since call() catches it.
	 */
	public abstract FREObject invoke(FREContext parentContext, FREObject[] passedArgs) throws Exception;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			return invoke(context, args);
		} catch (Exception e) {
			Log.e("anesdk.renren.gameskit.sdk.debug", "ERROR:" + e);
			return null;
		}
	}
}
