/*
 * Extension context that maps four ActionScript-callable names to their function objects. dispose
 * does nothing.
 */
package com.meltavex.googleplay.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayContext extends FREContext {

	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// 动态定义一个Map集合，用于保存创建的FREFunction 对象
		Map<String, FREFunction> funs = new HashMap<String, FREFunction>();
		// These keys are the names the ActionScript side calls by, so renaming one breaks those
		// calls. Each getFunctions call builds a new map with new function objects.
		funs.put("getBuyIntent", new GetBuyIntent());
		funs.put("isBillingSupported", new IsBillingSupported());
		funs.put("getPurchases", new GetPurchases());
		funs.put("consumePurchase", new ConsumePurchase());
		return funs;
	}

}
