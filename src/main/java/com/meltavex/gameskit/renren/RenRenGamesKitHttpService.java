package com.meltavex.gameskit.renren;

import air.com.huayugame.tth.R;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the kit's reports to the report server named by the app's gameskit_report_url setting, each
 * off the main thread, and hands each outcome to the network callback on the main thread. The values
 * set here are the ones RenRenGamesKitUtil reads back and the later reports carry.
 */
public class RenRenGamesKitHttpService {
	/**
	 * Package-private so tests can clear it between runs.
	 */
	static RenRenGamesKitHttpService sharedInstance;
	private final Context context;
	private final String reportUrl;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private RenRenGamesKitNetworkCallback callback;
	private int developMode;
	/**
	 * Package-private so RenRenGamesKitUtil can read them back.
	 */
	String gameID, domain, f, appID, versionID, userID, roleID, platformID;

	private RenRenGamesKitHttpService(Context context) {
		// Keeps the application context, so the service outlives the activity that made it.
		this.context = context.getApplicationContext();
		// Read once, so a change to the setting needs a new instance.
		reportUrl = context.getString(R.string.gameskit_report_url);
	}

	/**
	 * The one shared service, made from the first non-null context; a null context returns the one
	 * there is, or null.
	 */
	public static synchronized RenRenGamesKitHttpService getSharedInstance(Context context) {
		if (sharedInstance == null && context != null) {
			sharedInstance = new RenRenGamesKitHttpService(context);
		}
		return sharedInstance;
	}

	public void setNetworkCallback(RenRenGamesKitNetworkCallback callback) {
		this.callback = callback;
	}

	/** Carried by each report, so the server can tell a developer's reports apart. */
	public void setDevelopMode(int developMode) {
		this.developMode = developMode;
	}

	public int getDevelopMode(Activity activity) {
		return developMode;
	}

	public void setGameID(String gameID) {
		this.gameID = gameID;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setF(String f) {
		this.f = f;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setVersionID(String versionID) {
		this.versionID = versionID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setPlatformID(String platformID) {
		this.platformID = platformID;
	}

	/** Keeps the values given and reports an activation. */
	public void reportActivateEvent(String gameid, String f, String domain, String appid, String versionid) {
		// Kept for later reports, including deactivations, which carry whatever was set last.
		this.gameID = gameid;
		this.f = f;
		this.domain = domain;
		this.appID = appid;
		this.versionID = versionid;
		report("activate");
	}

	/** Keeps the values given and reports a login. */
	public void reportLoginEvent(String uid, String rid, String gameid, String platformid) {
		this.userID = uid;
		this.roleID = rid;
		this.gameID = gameid;
		this.platformID = platformid;
		report("login");
	}

	/** true reports an activation, false a deactivation, with the values held. */
	public void onAppEnterForeground(boolean foreground) {
		report(foreground ? "activate" : "deactivate");
	}

	private void report(String type) {
		// Key and value pairs in query order, which the server sees as given. The device values
		// are read on the caller's thread at each report.
		String[] values = { "type", type, "gameid", gameID, "f", f, "domain", domain, "appid", appID,
				"versionid", versionID, "uid", userID, "rid", roleID, "platformid", platformID,
				"develop", String.valueOf(developMode), "udid", RenRenGamesKitUtil.getUUID(context),
				"devicetype", RenRenGamesKitUtil.getDeviceType(), "deviceversion", RenRenGamesKitUtil.getDeviceVersion(),
				"mac", RenRenGamesKitUtil.getMac(context), "connecttype", RenRenGamesKitUtil.getConnectInfo(context),
				"appversion", RenRenGamesKitUtil.getAppVersion(context), "apptype", RenRenGamesKitUtil.getAppType(),
				"sdkversion", RenRenGamesKitUtil.getSDKVersion() };
		Uri.Builder uri = Uri.parse(reportUrl).buildUpon();
		// Steps by two, so values must keep an even length.
		for (int i = 0; i < values.length; i += 2) {
			uri.appendQueryParameter(values[i], values[i + 1]);
		}
		// Final so that both the thread and the posted runnable share it.
		final RenRenGamesKitHttpRequestItem item = new RenRenGamesKitHttpRequestItem(type, uri.toString());
		// One thread per report keeps network work off the main thread.
		new Thread() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(item.getTheURL()).openConnection();
					try {
						// Only the reply's first line is kept.
						item.successMsg = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).readLine();
					} finally {
						// Disconnected even when reading fails.
						connection.disconnect();
					}
				} catch (Exception e) {
					item.failError = e;
				}
				// Posted back so the callback runs on the main thread.
				mainHandler.post(new Runnable() {
					public void run() {
						// The callback is read when the post runs, so the one set at that moment
						// gets the outcome, not the one set when the report began.
						if (callback == null || !callback.isValid()) {
							return;
						}
						// getInputStream throws for an HTTP error status, so such a reply counts
						// as a failure.
						if (item.failError == null) {
							callback.onSuccess(item);
						} else {
							callback.onFailure(item);
						}
					}
				});
			}
		}.start();
	}
}
