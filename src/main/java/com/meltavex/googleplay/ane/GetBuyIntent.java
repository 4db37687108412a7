package com.meltavex.googleplay.ane;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetBuyIntent implements FREFunction {
	public static String SKU=null;
	@Override
	public FREObject call(FREContext context, FREObject[] paramArrayOfFREObject) {
		try{
		SKU=paramArrayOfFREObject[0].getAsString();
		Intent itent=new Intent();
		itent.setClass(context.getActivity(), MyActivity.class);
		context.getActivity().startActivity(itent);
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
