/*
 * Adobe AIR native function that asks the shared IAP object to query purchases. Results arrive
 * later as status events, and the function returns null immediately.
 */
package com.meltavex.googleplay.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetPurchases  implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			IAP.getInstance().GetPurchases();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
