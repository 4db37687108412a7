/*
 * Adobe AIR native function that stores its first argument in the static SKU field, then starts
 * MyActivity from the extension's activity. The SKU is assigned before the start. Errors are
 * printed and null is returned.
 */
package com.meltavex.googleplay.ane;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetBuyIntent implements FREFunction {
	public static String SKU=null;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
		SKU=args[0].getAsString();
		Intent intent=new Intent();
		intent.setClass(context.getActivity(), MyActivity.class);
		context.getActivity().startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
