/*
 * Runs Google Play in-app billing through an MHelper and reports each outcome as a key/value
 * message to the static listener, or as an alert dialog on failure. init must run first, because
 * it stores the activity used for dialogs and creates the helper that getbuy, GetPurchases and
 * consume rely on. Results arrive later in the two listener fields. The callbacks use listener
 * without a null check, so it must be assigned before any of them fire.
 */
package com.meltavex.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.example.gp3.util.IabResult;
import com.example.gp3.util.Inventory;
import com.example.gp3.util.Purchase;
import com.meltavex.googleplay.ane.GetBuyIntent;
import com.meltavex.googleplay.ane.MHelper;
import com.meltavex.googleplay.ane.MyActivity;

import java.util.Map;

public class IAP_GooglePlay {

	public static MessageListener listener;
	public static IAP_GooglePlay iap;
	public static Activity act;
	public MHelper mHelper;
	public static final int RC_REQUEST = 10001;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static IAP_GooglePlay getInstance() {
		if (iap == null) {
			iap = new IAP_GooglePlay();
		}
		return iap;
	}

	public void init(Activity activity, String base64EncodedPublicKey) {
		act = activity;
		mHelper = new MHelper(activity, base64EncodedPublicKey);

		mHelper.isbilling(new MHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
				} else {
					// Support is reported as "isBillingSupported"/"ok". A setup failure shows a
					// dialog instead and sends no message.
					listener.logMessage("isBillingSupported", "ok");
				}

			}

		});
	}

	/**
	 * Builds the dialog on the activity stored by init, so calling this before init has no
	 * activity to show it on.
	 */
	public void complain(String message) {
		String alert = "ERROR:" + message;
		AlertDialog.Builder bld = new AlertDialog.Builder(act);
		bld.setMessage(alert);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	/**
	 * Opens the purchase window, which asks the helper for Play's purchase screen.
	 */
	public void getbuy(final String sku) {
		// The SKU goes into a static field rather than into the Intent, so a later getbuy call
		// overwrites it.
		GetBuyIntent.SKU = sku;
		act.startActivity(new Intent(act, MyActivity.class).putExtra(MyActivity.NATIVE, true));
	}

	public void GetPurchases() {
		mHelper.getPurchase(mGotInventoryListener);
	}

	public void consume(final String token) {
		mHelper.consume(token, mConsumeFinishedListener);
	}

	MHelper.QueryInventoryFinishedListener mGotInventoryListener = new MHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			if (inventory == null) {
				complain("Failed to query inventory: " + result);
			} else {
				Map<String, Purchase> boughtItems = inventory.mPurchaseMap;
				// The item count is sent first, then one "Purchase" message per item. For example,
				// two items give "2" followed by two messages, each being the purchase's text,
				// then "###", then its signature.
				listener.logMessage("GetPurchases", String.valueOf(boughtItems.size()));
				if (boughtItems.size() != 0) {
					for (String key : boughtItems.keySet()) {
						Log.i("GETPurchase " + key, boughtItems.get(key).toString());
						listener.logMessage("Purchase", boughtItems.get(key).toString() + "###" + boughtItems.get(key).getSignature());
					}
				}
			}
		}
	};

	/**
	 * Handed to the helper by consume.
	 */
	MHelper.OnConsumeFinishedListener mConsumeFinishedListener = new MHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {
				listener.logMessage("CONSUME", "true");
				// Closes the activity held in MyActivity.ma only after a successful consume. A
				// failure leaves it open and shows a dialog.
				MyActivity.ma.finish();
			} else {
				listener.logMessage("CONSUME", "false");
				complain("Error while consuming: " + result);
			}

		}
	};
}
