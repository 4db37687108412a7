/*
 * Exercises the Google Play billing extension in two ways: through FREContext, calling functions
 * by their ActionScript names and reading the status events it records, and through
 * IAP_GooglePlay's native API with a MessageListener. PlayBillingStandIn is bound as the billing
 * service and answers cancelled unless a test calls sell or own, so each test sets up the purchase
 * it needs. call idles the main looper after each call, and alert dialogs carry the error and
 * cancel messages.
 */
package com.meltavex.googleplay.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.android.vending.billing.PlayBillingStandIn;
import com.meltavex.android.IAP_GooglePlay;
import com.meltavex.android.MessageListener;

import example.AirRuntime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayExtensionTest {
	/**
	 * A purchase as sent in events: PlayBillingStandIn's JSON data for gold, then "###", then its
	 * signature.
	 */
	private static final String PURCHASE = "{\"productId\":\"gold\",\"purchaseToken\":\"token-gold\"}###signature-gold";
	private Activity activity;
	private FREContext context;
	private PlayBillingStandIn play;

	@Before
	public void setUp() {
		// Both static instances are cleared so that a billing helper from an earlier test is not
		// reused.
		IAP.iap = null;
		IAP_GooglePlay.iap = null;
		activity = Robolectric.setupActivity(Activity.class);
		play = AirRuntime.bindPlayStandIn();
		context = new GooglePlayExtension().createContext(null);
		// Set before any call, since the functions get their activity from the context.
		context.setActivity(activity);
	}

	private void call(String name, String... args) {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = FREObject.newObject(args[i]);
		}
		context.call(name, objects);
		// Runs the work posted to the main thread, so its results are in before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void isBillingSupportedSetsUpBilling() {
		call("isBillingSupported");
		assertEquals(Arrays.asList("isBillingSupported:ok"), context.events);
	}

	@Test
	public void aFailedSetupShowsTheErrorDialog() {
		// Makes binding to the billing service fail, so setup sends no event and shows the error
		// dialog.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
		call("isBillingSupported");
		assertTrue(context.events.isEmpty());
		assertTrue(dialogMessage().startsWith("ERROR:Problem setting up in-app billing"));
	}

	@Test
	public void getBuyIntentOpensThePurchaseWindowForTheSku() {
		call("isBillingSupported");
		call("getBuyIntent", "gold");
		assertEquals(MyActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
		// The billing service is not yet selling gold, so the purchase screen answers cancelled
		// and the window closes.
		MyActivity window = AirRuntime.answerPurchase(activity, play);
		assertTrue(window.isFinishing());
		assertTrue(dialogMessage().contains("gold cancelled"));

		play.sell("gold");
		call("getBuyIntent", "gold");
		window = AirRuntime.answerPurchase(activity, play);
		// After sell, the purchase completes and the window stays open until the purchase is
		// consumed.
		assertFalse(window.isFinishing());
		assertEquals(Arrays.asList("isBillingSupported:ok", "Purchase:" + PURCHASE), context.events);
	}

	@Test
	public void getPurchasesSendsTheCountThenEachItem() {
		call("isBillingSupported");
		call("getPurchases");
		// With nothing owned, the count is 0 and no items follow; after own, the count 1 comes
		// before the purchase itself.
		play.own("gold");
		call("getPurchases");
		assertEquals(Arrays.asList("isBillingSupported:ok", "GetPurchases:0", "GetPurchases:1", "Purchase:" + PURCHASE), context.events);
	}

	@Test
	public void consumePurchaseClosesTheWindowOrComplains() {
		play.sell("gold");
		call("isBillingSupported");
		call("getBuyIntent", "gold");
		MyActivity window = AirRuntime.answerPurchase(activity, play);
		call("consumePurchase", "token-gold");
		assertTrue(window.isFinishing());
		// The first consume removed the token from the billing service, so this one gets a nonzero
		// code, which gives CONSUME:false and the error dialog.
		call("consumePurchase", "token-gold");
		// Events 0 and 1 are isBillingSupported:ok and the purchase.
		assertEquals(Arrays.asList("CONSUME:true", "CONSUME:false"), context.events.subList(2, 4));
		assertTrue(dialogMessage().startsWith("ERROR:Error while consuming"));
	}

	@Test
	public void nativeCallerGetsTheSameJobsThroughItsListener() {
		final List<String> messages = new ArrayList<String>();
		// The listener is static, so it receives the messages of the instance that getInstance
		// returns.
		IAP_GooglePlay.listener = new MessageListener() {
			public void logMessage(String code, String message) {
				messages.add(code + ":" + message);
			}
		};
		IAP_GooglePlay iap = IAP_GooglePlay.getInstance();
		iap.init(activity, "");
		// Lets billing setup finish before buying.
		shadowOf(Looper.getMainLooper()).idle();
		play.sell("gold");
		iap.getbuy("gold");
		MyActivity window = AirRuntime.answerPurchase(activity, play);
		iap.GetPurchases();
		iap.consume("token-gold");
		assertTrue(window.isFinishing());
		// The messages match the event strings: setup, the purchase, a count of one with its item,
		// and the consume.
		assertEquals(Arrays.asList("isBillingSupported:ok", "Purchase:" + PURCHASE, "GetPurchases:1", "Purchase:" + PURCHASE, "CONSUME:true"), messages);
	}
}
