/*
 * Creates a new RenRenGamesKitContext on each createContext call; dispose and initialize do
 * nothing.
 */
package com.meltavex.gameskit.renren;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class RenRenGamesKitExtension implements FREExtension {

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

	@Override
	public FREContext createContext(String type) {
		return new RenRenGamesKitContext();
	}
}
