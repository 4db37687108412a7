/*
 * Runs RenRenGamesKitExtension's context against a local ReportServer on port 8765. The tests
 * check the device getters, that set values read back through the shared service, and that each
 * report reaches the server and returns as a status event. Reports are sent from a background
 * thread, so tests wait for the event by idling the main looper.
 */
package com.meltavex.gameskit.renren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import example.AirRuntime;
import gamereport.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RenRenGamesKitContextTest {
	private ReportServer server;
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		// getSharedInstance keeps the first service made, so clearing it lets each test build a
		// new one from its own activity.
		RenRenGamesKitHttpService.sharedInstance = null;
		server = new ReportServer(8765);
		Activity activity = Robolectric.setupActivity(Activity.class);
		context = new RenRenGamesKitExtension().createContext(null);
		context.setActivity(activity);
	}

	@After
	public void tearDown() {
		// Stopping the server frees the port for the next test's server.
		server.stop();
	}

	private String get(String name) {
		// Calls with no arguments; a null result would throw here, so use it only for getters that
		// return a value.
		return context.call(name).toString();
	}

	/**
	 * Builds an array of [key, value] arrays; an odd trailing key is dropped, e.g. five strings
	 * give two pairs.
	 */
	private static FREArray pairs(String... keysAndValues) {
		FREObject[] pairs = new FREObject[keysAndValues.length / 2];
		for (int i = 0; i < pairs.length; i++) {
			pairs[i] = FREArray.newArray(FREObject.newObject(keysAndValues[2 * i]), FREObject.newObject(keysAndValues[2 * i + 1]));
		}
		return FREArray.newArray(pairs);
	}

	/**
	 * The report's outcome is posted to the main thread from a background thread, so this idles
	 * for up to two seconds until the first event arrives, then returns it.
	 */
	private String awaitEvent() throws InterruptedException {
		AirRuntime.idleUntil(() -> !context.events.isEmpty());
		return context.events.get(0);
	}

	@Test
	public void initMakesTheSharedService() {
		assertNull(context.call("GamesKitRENREN_INIT"));
		// getSharedInstance(null) only returns an existing service, so non-null shows that INIT
		// made one.
		assertNotNull(RenRenGamesKitHttpService.getSharedInstance(null));
	}

	@Test
	public void gettersGiveTheDevicesAndAppsValues() {
		assertEquals(Build.MODEL, get("GamesKitRENREN_getDeviceType"));
		assertEquals(Build.VERSION.RELEASE, get("GamesKitRENREN_getDeviceVersion"));
		assertEquals("1.11.4", get("GamesKitRENREN_getAppVersion"));
		assertEquals("0", get("GamesKitRENREN_isJailBroken"));
		// getRRFastLoginID returns getUUID2, so both ids match; the second function's name is used
		// as it stands.
		assertEquals(get("GamesKitRENREN_getUUID2"), get("GamesKitANERENREN_getRRFastLoginID"));
	}

	@Test
	public void valuesSetAreReadBackAndCarriedByTheDeactivateReport() throws Exception {
		String[][] setters = { { "GameID", "g1" }, { "Domain", "d1" }, { "F", "f1" }, { "AppID", "a1" }, { "VersionID", "v1" },
				{ "UserID", "u1" }, { "RoleID", "r1" }, { "PlatformID", "p1" } };
		for (String[] setter : setters) {
			context.call("GamesKitRENREN_set" + setter[0], FREObject.newObject(setter[1]));
		}
		// Develop mode is passed as an int and read back below as the string "1".
		context.call("GamesKitRENREN_setDevelopMode", FREObject.newObject(1));
		assertEquals("g1", get("GamesKitRENREN_getGameID"));
		assertEquals("d1", get("GamesKitRENREN_getDomain"));
		assertEquals("f1", get("GamesKitRENREN_getF"));
		assertEquals("a1", get("GamesKitRENREN_getAppID"));
		assertEquals("1", get("GamesKitRENREN_getDevelopMode"));

		context.call("GamesKitRENREN_reportDeactivateEvent");
		// The expected event is the success code, then the type, the server's reply "ok" and the
		// report URL, joined by "#".
		assertTrue(awaitEvent().startsWith("GAMESKIT_REPORT_SUCCESS_RENREN:deactivate#ok#http://127.0.0.1:8765/report?type=deactivate"));
		// The server keeps each query string; the parameter order follows report's values array,
		// so reordering that array breaks this check.
		assertTrue(server.reports.get(0).startsWith(
				"type=deactivate&gameid=g1&f=f1&domain=d1&appid=a1&versionid=v1&uid=u1&rid=r1&platformid=p1&develop=1&"));
	}

	@Test
	public void printLogLogsItsArgument() {
		context.call("GamesKitRENREN_printLog", FREObject.newObject("hello"));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("anesdk.renren.gameskit.sdk.debug");
		assertEquals("hello", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void reportActivateEventReportsTheValuesGiven() throws Exception {
		context.call("GamesKitRENREN_reportActivateEvent", pairs("gameid", "g2", "f", "f2", "domain", "d2", "appid", "a2", "versionid", "v2"));
		String event = awaitEvent();
		assertTrue(event.startsWith("GAMESKIT_REPORT_SUCCESS_RENREN:activate#ok#http://127.0.0.1:8765/report?"));
		assertTrue(server.reports.get(0).startsWith("type=activate&gameid=g2&f=f2&domain=d2&appid=a2&versionid=v2&"));
		assertTrue(server.reports.get(0).contains("&appversion=1.11.4&"));
	}

	@Test
	public void aReportNoServerAnswersIsAFailure() throws Exception {
		server.stop();
		// A non-array argument makes the call return null.
		assertNull(context.call("GamesKitRENREN_reportActivateEvent", FREObject.newObject("not an array")));
		context.call("GamesKitRENREN_reportActivateEvent", pairs("gameid", "g3"));
		// With the server stopped, the connection fails and the report ends as a failure event.
		assertTrue(awaitEvent().startsWith("GAMESKIT_REPORT_FAILURE_RENREN:activate#"));
	}

	@Test
	public void reportLoginEventReportsTheLogin() throws Exception {
		context.call("GamesKitRENREN_reportLoginEvent", pairs("uid", "u4", "rid", "r4", "gameid", "g4", "platformid", "p4"));
		assertTrue(awaitEvent().startsWith("GAMESKIT_REPORT_SUCCESS_RENREN:login#ok#"));
		// contains is used because gameid follows type while uid, rid and platformid come after
		// versionid.
		assertTrue(server.reports.get(0).contains("&gameid=g4&") && server.reports.get(0).contains("&uid=u4&rid=r4&platformid=p4&"));
	}
}
