package com.meltavex.gameskit.renren;

/**
 * One report: its type, its URL and, once sent, the server's reply or the failure.
 */
public class RenRenGamesKitHttpRequestItem {
	private final String type;
	private final String url;
	/**
	 * Package-private so the service's worker thread can fill them in. Success is judged by
	 * failError alone, so an empty reply leaves successMsg null and still succeeds.
	 */
	String successMsg;
	Exception failError;

	RenRenGamesKitHttpRequestItem(String type, String url) {
		this.type = type;
		this.url = url;
	}

	public String getTheType() {
		return type;
	}

	public String getTheURL() {
		return url;
	}

	public String getSuccessMsg() {
		return successMsg;
	}

	public Exception getFailError() {
		return failError;
	}
}
