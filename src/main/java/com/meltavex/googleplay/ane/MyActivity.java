package com.meltavex.googleplay.ane;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.android.IAP_GooglePlay;

/**
 * The purchase window: shows Play's purchase screen for GetBuyIntent.SKU and takes its result. A
 * bought item goes to the caller that asked; the window then stays open until a consume closes it.
 */
public class MyActivity extends Activity {
	/**
	 * The live window. MHelper starts the purchase screen from it and sends failures to it.
	 */
	public static MyActivity ma;
	/** Intent extra: IAP_GooglePlay's native caller asked, not ActionScript. */
	public static final String NATIVE = "native";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the purchase starts, because getBuyIntent uses ma.
		ma = this;
		// NATIVE decides which side asked, and so where the result goes.
		if (getIntent().getBooleanExtra(NATIVE, false)) {
			IAP_GooglePlay.getInstance().mHelper.getBuyIntent(GetBuyIntent.SKU);
		} else {
			IAP.getInstance().getbuy(GetBuyIntent.SKU);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean isNative = getIntent().getBooleanExtra(NATIVE, false);
		// Needs RESULT_OK, data, and a RESPONSE_CODE of 0. A missing code counts as 0.
		if (resultCode == RESULT_OK && data != null && data.getIntExtra("RESPONSE_CODE", 0) == 0) {
			// The data and signature are joined by "###", as in "{...}###sig".
			String purchase = data.getStringExtra("INAPP_PURCHASE_DATA") + "###" + data.getStringExtra("INAPP_DATA_SIGNATURE");
			if (isNative) {
				IAP_GooglePlay.listener.logMessage("Purchase", purchase);
			} else {
				IAP.context.dispatchStatusEventAsync("Purchase", purchase);
			}
		} else {
			String message = "Purchase of " + GetBuyIntent.SKU + " cancelled or failed, result " + resultCode;
			if (isNative) {
				IAP_GooglePlay.getInstance().complain(message);
			} else {
				IAP.getInstance().complain(message);
			}
			finish();
		}
	}
}
