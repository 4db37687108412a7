package com.meltavex.gameskit.renren;

/**
 * Receives the outcome of each report on the main thread, while isValid() holds.
 */
public interface RenRenGamesKitNetworkCallback {
	void onSuccess(RenRenGamesKitHttpRequestItem requestItem);

	void onFailure(RenRenGamesKitHttpRequestItem requestItem);

	/**
	 * Checked on the main thread before each outcome, and false drops that outcome.
	 */
	boolean isValid();
}
