/*
 * Demonstrates the RenRen games kit. On creation it registers itself as the network callback of
 * the shared HTTP service and reports an activation event. Three buttons then act on the kit: one
 * reads device and app parameters into the text view, one sets identity fields on the service and
 * opens the test screen, and one reports a login event. Request outcomes come back through
 * onSuccess and onFailure, which log and display the request type and URL. Window focus changes go
 * to the application object, which uses them to track foreground and background state.
 */
package com.meltavex.gameskit.sample;

import air.com.huayugame.tth.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.gameskit.renren.RenRenGamesKitHttpRequestItem;
import com.meltavex.gameskit.renren.RenRenGamesKitHttpService;
import com.meltavex.gameskit.renren.RenRenGamesKitNetworkCallback;
import com.meltavex.gameskit.renren.RenRenGamesKitUtil;

public class RenRenGamesKitSampleActivity extends Activity implements RenRenGamesKitNetworkCallback {
	/*几个控件*/
	private TextView theTextView;
	/*共享app服务*/
	private static RenRenGamesKitSampleApplication sharedApplication;
	/**
	 * Static, so each onCreate reassigns it and registers the newest activity instance as the
	 * callback.
	 */
	private static RenRenGamesKitHttpService httpService;
	private static final String TAG="RenRenGamesKitSample";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renren_gameskit_sample);
		Log.i(TAG, "onCreate");
		theTextView = findViewById(R.id.text_view);
		sharedApplication = (RenRenGamesKitSampleApplication) getApplication();
		httpService = RenRenGamesKitHttpService.getSharedInstance(this); 
		// The callback is registered before the activation report below, so this activity is
		// already the callback when that request is issued.
		httpService.setNetworkCallback(this);
		httpService.reportActivateEvent("testgameid", "0000000000", 
										"testdomain", "com.renre.testappid", "1.0");
		/*三个按钮*/
		Button getParamButton = findViewById(R.id.get_param_button);
		/*获取参数*/
		getParamButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String connecttype = RenRenGamesKitUtil.getConnectInfo(RenRenGamesKitSampleActivity.this);
				String detaildevicetype = RenRenGamesKitUtil.getDetailDeviceType();
				String jailbroken = RenRenGamesKitUtil.isJailBroken();
				String appid = RenRenGamesKitUtil.getAppID(RenRenGamesKitSampleActivity.this);
				String appversion = RenRenGamesKitUtil.getAppVersion(RenRenGamesKitSampleActivity.this);
				String devicetype = RenRenGamesKitUtil.getDeviceType();
				String deviceversion = RenRenGamesKitUtil.getDeviceVersion();
				String uuid = RenRenGamesKitUtil.getUUID(RenRenGamesKitSampleActivity.this);
				String uuid2 = RenRenGamesKitUtil.getUUID2(RenRenGamesKitSampleActivity.this);
				String imei = RenRenGamesKitUtil.getIMEI(RenRenGamesKitSampleActivity.this);
				String mac = RenRenGamesKitUtil.getMac(RenRenGamesKitSampleActivity.this);
				String apptype = RenRenGamesKitUtil.getAppType();
				String sdkversion = RenRenGamesKitUtil.getSDKVersion();
				String fvalue = RenRenGamesKitUtil.getF(RenRenGamesKitSampleActivity.this);
				String domain = RenRenGamesKitUtil.getDomain(RenRenGamesKitSampleActivity.this);
				String gameid = RenRenGamesKitUtil.getGameID(RenRenGamesKitSampleActivity.this);
				// Builds one "name:value" line per parameter, sixteen in all, separated by
				// newlines with none after the last. A null value shows as the text "null" through
				// string concatenation.
				String finalValue = "connecttype:"+connecttype+"\n"
						+"detaildevicetype:"+detaildevicetype+"\n"
						+"jailbroken:"+jailbroken+"\n"
						+"appid:"+appid+"\n"
						+"appversion:"+appversion+"\n"
						+"devicetype:"+devicetype+"\n"
						+"deviceversion:"+deviceversion+"\n"
						+"uuid:"+uuid+"\n"
						+"uuid2:"+uuid2+"\n"
						+"imei:"+imei+"\n"
						+"mac:"+mac+"\n"
						+"apptype:"+apptype+"\n"
						+"sdkversion:"+sdkversion+"\n"
						+"fvalue:"+fvalue+"\n"
						+"domain:"+domain+"\n"
						+"gameid:"+gameid;
				Log.i(TAG, finalValue);
				// Replaces whatever the text view showed, including any earlier request result.
				theTextView.setText(finalValue);
			}
		});
		/*设置参数*/
		Button setParamButton = findViewById(R.id.set_param_button);
		setParamButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stores test identity values on the shared service, then opens the test screen.
				// Focus then moves to that screen, which reports it to the application.
				httpService.setAppID("com.meltavex.testappid");
				httpService.setDomain("testdomain");
				httpService.setF("0000000000");
				httpService.setGameID("testgameid");
				httpService.setPlatformID("testplatformid");
				httpService.setRoleID("testroleid");
				httpService.setUserID("testuserid");
				httpService.setVersionID("1.0");
				Intent intent = new Intent(RenRenGamesKitSampleActivity.this, RenRenGamesKitTestActivity.class);
				startActivity(intent);
			}
		});
		/*登录*/
		Button loginButton = findViewById(R.id.login_button);
		loginButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the same test user, role, game and platform values that the set-parameter
				// button stores on the service.
				httpService.reportLoginEvent("testuserid", "testroleid", "testgameid", "testplatformid");
			}
		});
	}
	@Override
	public void onSuccess(RenRenGamesKitHttpRequestItem requestItem) {
		// Puts the request type and success message on the first line and the request URL on the
		// second.
		String result = "onSuccess with type:"+requestItem.getTheType()+" msg:"+requestItem.getSuccessMsg()
				+"\n"
				+requestItem.getTheURL()
				;
		Log.i(TAG,result );
		/*在屏幕上也打印点东西看看*/
		theTextView.setText(result);
	}
	@Override
	public void onFailure(RenRenGamesKitHttpRequestItem requestItem) {
		// Prints the stored error's stack trace first. Unlike onSuccess, the displayed text holds
		// only the type and URL, with no message.
		requestItem.getFailError().printStackTrace();
		String result = "onFailure with type:"+requestItem.getTheType()
				+"\n"
				+requestItem.getTheURL()
				;
		Log.w(TAG,result );
		/*在屏幕上也打印点东西看看*/
		theTextView.setText(result);
	}
	@Override
    public boolean isValid() { 
		// Returns true unconditionally, including after onDestroy has run.
		return true;
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }
    /* 以下为针对activity*/
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	Log.i(TAG, "onWindowFocusChanged:"+hasFocus);
    	// Each focus change goes to the application, which decides whether the whole app changed
    	// state. When focus passes to the test activity, the false call is ignored while the
    	// process is still in the foreground.
    	sharedApplication.setActivityState(hasFocus);
    }
}
