package com.example.gp3.util;

/**
 * A purchase as Google Play gave it: its data (JSON text) and signature.
 */
public class Purchase {
	private final String originalJson;
	private final String signature;

	public Purchase(String originalJson, String signature) {
		this.originalJson = originalJson;
		this.signature = signature;
	}

	public String getSignature() {
		return signature;
	}

	/** The purchase data exactly as Google Play gave it. */
	@Override
	public String toString() {
		// Returns the raw data rather than a description, so a caller can pass it on as is.
		return originalJson;
	}
}
