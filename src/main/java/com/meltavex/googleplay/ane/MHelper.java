package com.meltavex.googleplay.ane;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.example.gp3.util.IabResult;
import com.example.gp3.util.Inventory;
import com.example.gp3.util.Purchase;

import java.util.ArrayList;

/**
 * Helper over Google Play's in-app billing service (version 3, type "inapp"); each outcome goes to
 * the caller's listener as an IabResult.
 */
public class MHelper {
	/**
	 * Every request uses API version 3 and type "inapp". ERROR is what a call that threw reports.
	 */
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE = "inapp";
	private static final int ERROR = -1001;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private final Activity activity;
	/**
	 * Null until connected and again after a disconnect. Calls made then throw and are handled as
	 * failures.
	 */
	private IInAppBillingService service;

	/**
	 * The public key would check purchase signatures; nothing here checks them.
	 */
	public MHelper(Activity activity, String base64PublicKey) {
		this.activity = activity;
	}

	/**
	 * Binds to Google Play's billing service and asks whether in-app billing is supported.
	 */
	public void isbilling(final OnIabSetupFinishedListener listener) {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		boolean bound = activity.bindService(intent, new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// Set before the support check, so the later calls can use it.
				service = IInAppBillingService.Stub.asInterface(binder);
				int response;
				try {
					// Any exception becomes ERROR, so the listener is always called.
					response = service.isBillingSupported(API_VERSION, activity.getPackageName(), ITEM_TYPE);
				} catch (Exception e) {
					response = ERROR;
				}
				// Runs on each connect, so a reconnect after a disconnect reports again.
				listener.onIabSetupFinished(new IabResult(response, "isBillingSupported"));
			}

			public void onServiceDisconnected(ComponentName name) {
				service = null;
			}
		}, Context.BIND_AUTO_CREATE);
		// false means no service matched. The listener hears 3 at once, and no connection callback
		// follows.
		if (!bound) {
			listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
		}
	}

	/**
	 * Shows Play's purchase screen for the sku from the purchase window, which takes its result; a
	 * purchase that can't be asked for goes to the window as cancelled.
	 */
	public void getBuyIntent(String sku) {
		try {
			Bundle buy = service.getBuyIntent(API_VERSION, activity.getPackageName(), sku, ITEM_TYPE, "");
			// Without a BUY_INTENT the next line throws, and the window gets a cancel.
			PendingIntent screen = buy.getParcelable("BUY_INTENT");
			// Started from MyActivity.ma, so its onActivityResult takes the answer. The window's
			// onCreate sets ma before calling here.
			MyActivity.ma.startIntentSenderForResult(screen.getIntentSender(), IAP.RC_REQUEST, new Intent(), 0, 0, 0);
		} catch (Exception e) {
			Log.e("MHelper", "getBuyIntent " + sku, e);
			// Calls the window's handler directly, so a failure takes the cancel path and the
			// window finishes.
			MyActivity.ma.onActivityResult(IAP.RC_REQUEST, Activity.RESULT_CANCELED, null);
		}
	}

	/**
	 * Lists the owned items with their data and signatures; a failed query hands on a null inventory.
	 */
	public void getPurchase(QueryInventoryFinishedListener listener) {
		try {
			Bundle owned = service.getPurchases(API_VERSION, activity.getPackageName(), ITEM_TYPE, null);
			int response = owned.getInt("RESPONSE_CODE");
			// A non-zero response leaves inventory null, so the loop below adds nothing.
			Inventory inventory = response == 0 ? new Inventory() : null;
			ArrayList<String> skus = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
			ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			// The three lists run in parallel, and index i of each belongs to one purchase.
			for (int i = 0; inventory != null && i < skus.size(); i++) {
				inventory.mPurchaseMap.put(skus.get(i), new Purchase(data.get(i), signatures.get(i)));
			}
			listener.onQueryInventoryFinished(new IabResult(response, "getPurchases"), inventory);
		} catch (Exception e) {
			listener.onQueryInventoryFinished(new IabResult(ERROR, e.toString()), null);
		}
	}

	/**
	 * Consumes a purchase by its token; the purchase itself is not known here, so none is handed on.
	 */
	public void consume(String token, OnConsumeFinishedListener listener) {
		int response;
		try {
			response = service.consumePurchase(API_VERSION, activity.getPackageName(), token);
		} catch (Exception e) {
			response = ERROR;
		}
		// The listener is always called, with the token in the message.
		listener.onConsumeFinished(null, new IabResult(response, "consume " + token));
	}
}
