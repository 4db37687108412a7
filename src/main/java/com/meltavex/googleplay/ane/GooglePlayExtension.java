/*
 * Extension entry point. Each createContext call returns a new GooglePlayContext regardless of the
 * type string, and initialize and dispose do nothing.
 */
package com.meltavex.googleplay.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GooglePlayExtension implements FREExtension {

	@Override
	public FREContext createContext(String type) {
		return new GooglePlayContext();
	}

	@Override
	public void dispose() {

	}


	@Override
	public void initialize() {
		
	}

}
