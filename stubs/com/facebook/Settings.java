// Stand-in for the Facebook SDK's install publishing (an ad service, not rebuilt): keeps and logs what it is given.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class Settings {
	public static String publishedAppId;

	public static void publishInstallAsync(Context context, String applicationId) {
		publishedAppId = applicationId;
		Log.i("Facebook", "publish install " + applicationId);
	}
}
