package com.meltavex.android;

/**
 * Handed in by the native Android caller of IAP_GooglePlay: receives each billing message by its code.
 */
public interface MessageListener {
	/**
	 * code names the kind of message, such as "Purchase".
	 */
	void logMessage(String code, String message);
}
