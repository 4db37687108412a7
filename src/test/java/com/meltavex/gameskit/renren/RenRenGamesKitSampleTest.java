/*
 * Drives the app's launcher activity under Robolectric against a local ReportServer on port 8765,
 * and checks both the HTTP reports it receives and the outcome text the activity shows. Every test
 * starts after setUp has waited for the first report, an activation. Later steps press buttons,
 * change window focus or broadcast screen events, and awaitReports holds the test until the next
 * numbered report has arrived and its type appears on screen. type reads a report's kind from the
 * front of its query string.
 */
package com.meltavex.gameskit.renren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import air.com.huayugame.tth.R;

import com.meltavex.gameskit.sample.RenRenGamesKitTestActivity;

import example.AirRuntime;
import gamereport.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RenRenGamesKitSampleTest {
	private ReportServer server;
	private Activity activity;
	private TextView text;

	@Before
	public void setUp() throws Exception {
		// Clears the static HTTP service instance before the activity is built, so nothing held
		// from an earlier test carries into this one.
		RenRenGamesKitHttpService.sharedInstance = null;
		// Port 8765 matches the report URL that the activity shows, as the first test asserts.
		server = new ReportServer(8765);
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() takes the activity through create, start and resume; reaching it through the
		// launch intent tests whichever activity the manifest launches.
		activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
				.setup().get();
		text = activity.findViewById(R.id.text_view);
		// Every test begins after the activation report that is sent on start.
		awaitReports(1);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void awaitReports(final int count) throws InterruptedException {
		// Waits until at least count reports have arrived and the text shows the type of the
		// latest one; for count 2 that is reports.get(1), e.g. login. The size check runs first,
		// so type never answers "?" here.
		AirRuntime.idleUntil(() -> server.reports.size() >= count && text.getText().toString().contains(type(count - 1)));
	}

	private String type(int report) {
		// For "type=activate&gameid=...", the first "&" part is "type=activate", and cutting
		// "type=" leaves "activate"; a report not yet received gives "?".
		return server.reports.size() > report ? server.reports.get(report).split("&")[0].substring("type=".length()) : "?";
	}

	@Test
	public void startReportsAnActivationAndShowsItsOutcome() {
		assertTrue(server.reports.get(0).startsWith("type=activate&gameid=testgameid&f=0000000000&domain=testdomain&"));
		assertTrue(text.getText().toString().startsWith("onSuccess with type:activate msg:ok\nhttp://127.0.0.1:8765/report?"));
	}

	@Test
	public void getParamShowsTheParameters() {
		activity.findViewById(R.id.get_param_button).performClick();
		assertTrue(text.getText().toString().contains("\nappversion:1.11.4\n"));
		assertTrue(text.getText().toString().endsWith("\ngameid:testgameid"));
	}

	@Test
	public void setParamSetsTheParametersAndOpensTheTestActivity() {
		activity.findViewById(R.id.set_param_button).performClick();
		assertEquals("com.meltavex.testappid", RenRenGamesKitUtil.getAppID(activity));
		Intent started = shadowOf(activity).getNextStartedActivity();
		Activity test = Robolectric.buildActivity(RenRenGamesKitTestActivity.class, started).setup().get();
		test.findViewById(R.id.back_button).performClick();
		assertTrue(test.isFinishing());
	}

	@Test
	public void loginReportsALoginAndShowsItsOutcome() throws Exception {
		activity.findViewById(R.id.login_button).performClick();
		awaitReports(2);
		assertTrue(server.reports.get(1).startsWith("type=login&gameid=testgameid&"));
		assertTrue(text.getText().toString().startsWith("onSuccess with type:login msg:ok"));
	}

	@Test
	public void backgroundAndForegroundAreReported() throws Exception {
		// Lists this package's process as cached rather than foreground, so the loss of focus
		// below ends up reported as a deactivation.
		RunningAppProcessInfo process = new RunningAppProcessInfo(activity.getPackageName(), 0, null);
		process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
		activity.onWindowFocusChanged(false);
		// Each wait comes before the next event, so the reports arrive, and are indexed, in event
		// order.
		awaitReports(2);
		activity.onWindowFocusChanged(true);
		awaitReports(3);
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		awaitReports(4);
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		awaitReports(5);
		assertEquals(Arrays.asList("activate", "deactivate", "activate", "deactivate", "activate"),
				Arrays.asList(type(0), type(1), type(2), type(3), type(4)));
	}
}
