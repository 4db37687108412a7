// Stand-in for Google Play's in-app billing service (a billing service, not rebuilt), bound in place of Play's.
// It answers unpaid: billing is supported, nothing is owned, the purchase screen answers cancelled and a consume
// of a token it does not hold fails. Only a test's own call to sell or own makes it hold a bought item.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayBillingStandIn extends IInAppBillingService.Stub {
	public static final String PURCHASE_SCREEN = "com.android.vending.billing.PURCHASE";
	private final Context context;
	/** Each owned sku by its purchase token. */
	private final Map<String, String> owned = new LinkedHashMap<String, String>();
	private String selling;

	public PlayBillingStandIn(Context context) {
		this.context = context;
	}

	/** A test's own call: the purchase screen completes the next purchase of this sku. */
	public void sell(String sku) {
		selling = sku;
	}

	/** A test's own call: the user owns this sku; returns its purchase token. */
	public String own(String sku) {
		owned.put("token-" + sku, sku);
		return "token-" + sku;
	}

	/**
	 * Only productId and purchaseToken, with a plain-text signature; Play's data has more fields
	 * and an RSA signature.
	 */
	private static String data(String sku) {
		return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\"}";
	}

	private static String signature(String sku) {
		return "signature-" + sku;
	}

	/** What the purchase screen answers: the bought item's data, or null when the purchase is cancelled. */
	public Intent purchaseScreenResult(Intent screen) {
		String sku = screen.getStringExtra("sku");
		if (!sku.equals(selling)) {
			return null;
		}
		own(sku);
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data(sku))
				.putExtra("INAPP_DATA_SIGNATURE", signature(sku));
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Intent screen = new Intent(PURCHASE_SCREEN).putExtra("sku", sku);
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> skus = new ArrayList<String>(), data = new ArrayList<String>(), signatures = new ArrayList<String>();
		for (String sku : owned.values()) {
			skus.add(sku);
			data.add(data(sku));
			signatures.add(signature(sku));
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return bundle;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? 0 : 8;
	}
}
