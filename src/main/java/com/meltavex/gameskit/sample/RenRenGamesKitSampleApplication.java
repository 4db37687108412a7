/*
 * Tracks whether the app is in the foreground and tells the shared HTTP service whenever that
 * changes. Two static flags hold the state. Activities feed window focus changes into
 * setActivityState, and a screen on/off observer registered in onCreate feeds screen events. A
 * focus loss counts as leaving the foreground only if the process check finds no foreground
 * process with this package name. Moving between the app's own activities therefore sends no
 * report.
 */
package com.meltavex.gameskit.sample;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.meltavex.gameskit.renren.RenRenGamesKitHttpService;
import com.meltavex.gameskit.renren.RenRenGamesKitLogUtils;
import com.meltavex.gameskit.renren.RenRenGamesKitScreenStatusObserver;

import java.util.List;

public class RenRenGamesKitSampleApplication extends Application {
	
	/** 监听屏幕开关状态。 */
	private static RenRenGamesKitScreenStatusObserver screenStatusObserver;
	/**
	 * Starts true, so the first focus gain after launch reports nothing. Only a change from
	 * inactive to active calls the service with true.
	 */
	private static boolean isAppActive = true;

	@Override
	public void onCreate() {
		super.onCreate();
		RenRenGamesKitLogUtils.i("");
		registerScreenStatusObserver();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		RenRenGamesKitLogUtils.i("");
		unregisterScreenStatusObserver();
	}

	/** 查询自己的进程是否在前台。 */
	private boolean isAppOnForeground() {
		// A process matches when its name equals the package name and it has foreground
		// importance. A null process list or package name yields false, which setActivityState
		// treats as having left the foreground.
		String packageName = getApplicationContext().getPackageName();
		ActivityManager activityManager = 
			(ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null || packageName == null) return false;
		
		for(RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) 
				&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				return true;
		}
		return false;
	}
	
	/**
	 * Separate from isAppActive. The screen-off handler clears isAppActive but leaves this flag
	 * true, so a later screen-on can restore the active state. Only setActivityState clears it,
	 * after the process check fails.
	 */
	private static boolean isAppTop = true;
	
	public void setActivityState(boolean active) {
		RenRenGamesKitLogUtils.i("active:"+active+"#isAppActive:"+isAppActive);
		// Example: focus true arrives after screen-off cleared isAppActive, so both flags become
		// true and the service gets onAppEnterForeground(true). Focus false arrives while active
		// but another activity of this process holds the foreground, so nothing changes.
		if(active && !isAppActive) {
			RenRenGamesKitLogUtils.i("activate");
			isAppActive = true;
			isAppTop = true;
			RenRenGamesKitHttpService.getSharedInstance(null).onAppEnterForeground(true);
		} else if( !active && isAppActive) {
			RenRenGamesKitLogUtils.i("deactivate1");
			/* 只有本进程已不在前台时才算进入后台 */
			if(!isAppOnForeground()) {
				RenRenGamesKitLogUtils.i("deactivate2");
				isAppActive = false;
				isAppTop = false;
				RenRenGamesKitHttpService.getSharedInstance(null).onAppEnterForeground(false);
			}
		}
	}

	private void registerScreenStatusObserver() {
		// The static field guards against a second onCreate registering a second observer.
		if (screenStatusObserver == null) {
			screenStatusObserver = new RenRenGamesKitScreenStatusObserver(getApplicationContext());
			screenStatusObserver.requestScreenStateUpdate(new RenRenGamesKitScreenStatusObserver.RenRenGamesKitScreenStateListener() {
				@Override
				public void onScreenOn() {
					// Screen-on acts only when the app was last known to be on top.
					// setActivityState(true) then reports foreground only if isAppActive was
					// false.
					if(isAppTop) {
						RenRenGamesKitLogUtils.i("onScreenOn and appOnForeground");
						setActivityState(true);
					}
				}
				@Override
				public void onScreenOff() {
					// Screen-off reports background without the process check and leaves isAppTop
					// set, so the matching screen-on can report foreground again.
					if(isAppActive && isAppTop) {
						Log.i("registerScreenStatusObserver", "onScreenOff:"+isAppActive);
						RenRenGamesKitLogUtils.i("onScreenOff and appOnForeground");
						isAppActive = false;
						RenRenGamesKitHttpService.getSharedInstance(null).onAppEnterForeground(false);
					}
				}
			});
		}
	}

	public void unregisterScreenStatusObserver() {
		if (screenStatusObserver != null) {
			screenStatusObserver.stopScreenStateUpdate();
			screenStatusObserver = null;
		}
	}
}
