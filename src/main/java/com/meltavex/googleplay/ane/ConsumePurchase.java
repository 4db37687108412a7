/*
 * Adobe AIR native function that passes its first argument, a purchase token string, to the shared
 * IAP object for consumption. Errors are only printed, and the function always returns null.
 */
package com.meltavex.googleplay.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ConsumePurchase implements FREFunction {
	public static String SKU=null;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{	
		String token=args[0].getAsString();
	    IAP.getInstance().consume(token);
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
