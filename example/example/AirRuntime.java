package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.android.vending.billing.PlayBillingStandIn;
import com.meltavex.googleplay.ane.IAP;
import com.meltavex.googleplay.ane.MyActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The AIR runtime's part, played under Robolectric (the device): loads an FREExtension by class name,
 * creates its context with an activity, calls its functions by name and prints what each returns and
 * the status events it dispatches. Google Play's billing service is the stand-in.
 * Arguments: the extension's class, then calls separated by "/", each a function name and its
 * arguments: int:N is an int, k=v,k2=v2 an array of [key, value] pairs, anything else a string.
 */
@RunWith(RobolectricTestRunner.class)
public class AirRuntime {

	public static void main(String[] args) {
		// JUnitCore takes no arguments, so they travel in a system property, joined by newlines.
		// An argument that holds a newline itself would be split in two.
		System.setProperty("air.args", String.join("\n", args));
		// Exits 0 only when the run passed. An exception from any call fails the test and exits 1.
		System.exit(new JUnitCore().run(AirRuntime.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		String[] args = System.getProperty("air.args").split("\n");
		// Sends Android log output to stdout, so the extension's logs print among the returns.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Bound before the context exists, so a bind the extension makes during a call reaches
		// this service.
		PlayBillingStandIn play = bindPlayStandIn();
		// Index 0 is the extension's class, which needs a public no-argument constructor.
		FREContext context = ((FREExtension) Class.forName(args[0]).getConstructor().newInstance()).createContext(null);
		context.setActivity(activity);
		for (int i = 1; i < args.length; i++) {
			String name = args[i];
			List<FREObject> callArgs = new ArrayList<FREObject>();
			// Gathers the arguments up to the next "/". For example, "buy int:3 / query" calls buy
			// with [3] and query with none. The i++ below then steps over the "/".
			while (i + 1 < args.length && !args[i + 1].equals("/")) {
				callArgs.add(argument(args[++i]));
			}
			i++;
			// Counted before the call, so the wait below is for an event this call dispatches.
			int before = context.events.size();
			System.out.println(name + " returned " + context.call(name, callArgs.toArray(new FREObject[0])));
			// A started activity means the call asked to buy, so the purchase screen is answered
			// before waiting.
			if (shadowOf(activity).peekNextStartedActivity() != null) {
				answerPurchase(activity, play);
			}
			// A call that dispatches no event waits the full two seconds.
			idleUntil(() -> context.events.size() > before);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null) {
				System.out.println("dialog: " + shadowOf(dialog).getMessage());
				// Cleared so the next call does not print this dialog again.
				ShadowAlertDialog.reset();
			}
		}
	}

	/**
	 * "int:12" gives 12, "a=1,b=2" gives [[a,1],[b,2]], and "x" gives the string "x". Each
	 * comma-separated part must hold "=", or indexing the value throws.
	 */
	private static FREObject argument(String text) {
		if (text.startsWith("int:")) {
			return FREObject.newObject(Integer.parseInt(text.substring(4)));
		}
		if (!text.contains("=")) {
			return FREObject.newObject(text);
		}
		List<FREObject> pairs = new ArrayList<FREObject>();
		for (String pair : text.split(",")) {
			// The limit of 2 keeps later "=" in the value, so "a=b=c" gives key a and value "b=c".
			String[] keyValue = pair.split("=", 2);
			pairs.add(FREArray.newArray(FREObject.newObject(keyValue[0]), FREObject.newObject(keyValue[1])));
		}
		return FREArray.newArray(pairs.toArray(new FREObject[0]));
	}

	/** The device binds Google Play's billing service: here the stand-in. */
	public static PlayBillingStandIn bindPlayStandIn() {
		PlayBillingStandIn play = new PlayBillingStandIn(RuntimeEnvironment.getApplication());
		// Maps the bind intent that MHelper sends to this service, so bindService connects to it.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", PlayBillingStandIn.class.getName()), play);
		return play;
	}

	/**
	 * The device opens the purchase window that the caller started, shows Play's purchase screen and
	 * hands its answer back to the window; returns the window.
	 */
	public static MyActivity answerPurchase(Activity caller, PlayBillingStandIn play) {
		// Built from the caller's intent, so its extras such as MyActivity.NATIVE reach the
		// window. setup() runs onCreate, which starts the purchase screen.
		MyActivity window = Robolectric.buildActivity(MyActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		// Read only after setup(), since the window's onCreate is what starts this screen.
		Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent answer = play.purchaseScreenResult(screen);
		System.out.println("purchase screen for " + screen.getStringExtra("sku") + (answer == null ? ": cancelled" : ": bought"));
		shadowOf(window).callOnActivityResult(IAP.RC_REQUEST, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
		return window;
	}

	/** Runs the main thread's posts until done holds, for two seconds at most. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 100 tries of 20 ms each is two seconds of sleep. Each sleep lets worker threads post
		// before the main looper is idled.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
