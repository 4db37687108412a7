/*
 * Entry point of the native extension: every context type, whatever its string, gets a new
 * SpreadContext.
 */
package com.meltavex.games.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class SpreadExtension implements FREExtension {

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

	@Override
	public FREContext createContext(String type) {
		return new SpreadContext();
	}
}
