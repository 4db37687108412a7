/*
 * Singleton that drives in-app billing through an MHelper and reports results to ActionScript as
 * status events on the stored context. init must run first, because it sets the static context and
 * creates the helper that getbuy, GetPurchases and consume rely on. Its setup result either
 * dispatches isBillingSupported or shows an error dialog. A purchase query dispatches the purchase
 * count, then one Purchase event per entry. consume dispatches CONSUME with true or false.
 */
package com.meltavex.googleplay.ane;

import android.app.AlertDialog;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.example.gp3.util.IabResult;
import com.example.gp3.util.Inventory;
import com.example.gp3.util.Purchase;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class IAP {
	public MHelper mHelper;
	public static IAP iap;
	public static final int RC_REQUEST = 10001;
	/**
	 * Static and shared by both listeners and by complain. Each init call replaces it.
	 */
	public static FREContext context;
	
	public static IAP getInstance() {
		// Created on first use. Later calls return the same object, so its helper and listeners
		// persist across native function calls.
		if (iap == null) {
			iap = new IAP();
		}
		return iap;
	}

	public void init(FREContext acontext, String b64) {
		context = acontext;
		mHelper = new MHelper(context.getActivity(), b64);
		// 初始化的事件
		mHelper.isbilling(new MHelper.OnIabSetupFinishedListener() {

			@Override
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
				} else {
					context.dispatchStatusEventAsync("isBillingSupported", "ok");
				}
			}
		});
	}

	public void complain(String message) {
		String s = "ERROR:" + message;
		// The dialog is shown on the context's activity, so init must have set context first.
		AlertDialog.Builder bld = new AlertDialog.Builder(context.getActivity());
		bld.setMessage(s);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	public void getbuy(String sku) {
		mHelper.getBuyIntent(sku);
	}

	public void GetPurchases() {
		mHelper.getPurchase(mGotInventoryListener);
	}

	public void consume(String token) {
		mHelper.consume(token, mConsumeFinishedListener);
	}

	MHelper.QueryInventoryFinishedListener mGotInventoryListener = new MHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			if (inventory == null) {
				complain("Failed to query inventory: " + result);
			} else {
				Map<String, Purchase> aMap = inventory.mPurchaseMap;

				// The count is sent before the entries, so the receiver knows how many Purchase
				// events follow. For example, two purchases produce "2" and then two Purchase
				// events.
				context.dispatchStatusEventAsync("GetPurchases", aMap.size()+"");

				if (aMap.size() != 0) {

					Set<String> keys = aMap.keySet();
					Iterator<String> aIterator = keys.iterator();

					while (aIterator.hasNext()) {
						String key = aIterator.next();
						Log.i("GETPurchase "+key, aMap.get(key).toString());
						// The payload is the purchase's toString text and its signature joined by
						// "###".
						context.dispatchStatusEventAsync("Purchase", aMap.get(key).toString()+"###"+aMap.get(key).getSignature());
					}
				}
			}
		}
	};

	MHelper.OnConsumeFinishedListener mConsumeFinishedListener = new MHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (result.isSuccess()) {
				context.dispatchStatusEventAsync("CONSUME", "true");
				//临时结束一下		
				MyActivity.ma.finish();
			} else {
				// On failure, the false event is dispatched before the error dialog is shown.
				context.dispatchStatusEventAsync("CONSUME", "false");
				complain("Error while consuming: " + result);
			}
		}
	};
}
