package com.meltavex.gameskit.renren;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.UUID;

/**
 * The device's and the app's values that the kit reports; the ids named after iOS take their nearest
 * Android counterparts, and the app's ids are the ones the shared service holds.
 */
public class RenRenGamesKitUtil {

	public static String getDeviceType() {
		return Build.MODEL;
	}

	public static String getDetailDeviceType() {
		return Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.DEVICE + ")";
	}

	public static String getDeviceVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getAppType() {
		return "android";
	}

	public static String getSDKVersion() {
		return "1.0";
	}

	/** "1" when the device has an su binary, else "0". */
	public static String isJailBroken() {
		// Only these three directories are checked.
		for (String dir : new String[] { "/system/bin/", "/system/xbin/", "/sbin/" }) {
			if (new File(dir + "su").exists()) {
				return "1";
			}
		}
		return "0";
	}

	/**
	 * This is ANDROID_ID, which getIDFV and getIDFA also return.
	 */
	public static String getUUID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** An id made once for this install and kept in the app's preferences. */
	public static String getUUID2(Context context) {
		// Private to this app and cleared with its data. After that, a new id is made.
		SharedPreferences preferences = context.getSharedPreferences("gameskit", Context.MODE_PRIVATE);
		String id = preferences.getString("uuid2", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// commit() writes synchronously, so the id is stored before it is returned.
			preferences.edit().putString("uuid2", id).commit();
		}
		return id;
	}

	public static String getRRFastLoginID(Context context) {
		return getUUID2(context);
	}

	public static String getIDFV(Context context) {
		return getUUID(context);
	}

	public static String getIDFA(Context context) {
		return getUUID(context);
	}

	/** Empty where the device keeps its IMEI from the app. */
	public static String getIMEI(Context context) {
		try {
			// A missing permission throws SecurityException, which is caught below.
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getMac(Context context) {
		return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
	}

	/** The active network's type name, or "none". */
	public static String getConnectInfo(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null ? "none" : info.getTypeName();
	}

	public static String getAppVersion(Context context) {
		try {
			// Any failure of the lookup gives an empty string.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * These four read what the shared service holds, and each is null until set or reported. A
	 * null context before the service exists throws NullPointerException.
	 */
	public static String getAppID(Context context) {
		return RenRenGamesKitHttpService.getSharedInstance(context).appID;
	}

	public static String getGameID(Context context) {
		return RenRenGamesKitHttpService.getSharedInstance(context).gameID;
	}

	public static String getDomain(Context context) {
		return RenRenGamesKitHttpService.getSharedInstance(context).domain;
	}

	public static String getF(Context context) {
		return RenRenGamesKitHttpService.getSharedInstance(context).f;
	}
}
