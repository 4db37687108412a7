/*
 * Adobe AIR native function that saves the calling context in a static field and initializes the
 * shared IAP object with it. That setup later dispatches isBillingSupported on success. Errors are
 * printed and null is returned.
 */
package com.meltavex.googleplay.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsBillingSupported  implements FREFunction {
	public static  FREContext context;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			IsBillingSupported.context=context;
			IAP.getInstance().init(context,"");
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
