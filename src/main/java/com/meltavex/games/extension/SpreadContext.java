/*
 * Maps fixed string names to FREFunction objects that the AIR runtime calls from ActionScript.
 * Each function reads its arguments and forwards them to SpreadSDK with the context's activity.
 */
package com.meltavex.games.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.meltavex.games.extension.spread.Admob;
import com.meltavex.games.extension.spread.Appsflyer;
import com.meltavex.games.extension.spread.Chartboost;
import com.meltavex.games.extension.spread.Facebook;
import com.meltavex.games.extension.spread.Itsw;
import com.meltavex.games.extension.spread.PartyTrack;
import com.meltavex.games.extension.spread.SpreadAll;
import com.meltavex.games.extension.spread.Tapjoy;
import com.meltavex.games.extension.spread.Tapjoy_actionComplete;
import com.meltavex.games.extension.spread.Vpon;

import java.util.HashMap;
import java.util.Map;

public class SpreadContext extends FREContext {

	/**
	 * Holds no resources, so there is nothing to release.
	 */
	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// Builds a new map with new function instances on every call. The keys are the names
		// ActionScript uses to call each function, so renaming a key breaks the matching call.
		Map<String, FREFunction> map = new HashMap<String, FREFunction>();
		map.put("spreadAll", new SpreadAll());
		map.put("admob", new Admob());
		map.put("appsflyer", new Appsflyer());
		map.put("chartboost", new Chartboost());
		map.put("facebook", new Facebook());
		map.put("itsw", new Itsw());
		map.put("partytrack", new PartyTrack());
		map.put("tapjoy", new Tapjoy());
		map.put("tapjoy_actionComplete", new Tapjoy_actionComplete());
		map.put("vpon", new Vpon());
		return map;
	}

}
