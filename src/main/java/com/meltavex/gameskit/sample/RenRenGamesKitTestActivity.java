/*
 * Second screen, opened from the sample activity. Its back button acts like the system back key,
 * and it forwards window focus changes to the application so foreground tracking sees focus move
 * between the two activities.
 */
package com.meltavex.gameskit.sample;

import air.com.huayugame.tth.R;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class RenRenGamesKitTestActivity extends Activity {
	
	private static RenRenGamesKitSampleApplication sharedApplication;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renren_gameskit_test);
		sharedApplication = (RenRenGamesKitSampleApplication) getApplication();
		Button backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	Log.i("RenRenGamesKitTestActivity", "onWindowFocusChanged:"+hasFocus);
    	// When focus passes between the activities, the losing side calls with false and this side
    	// with true.
    	sharedApplication.setActivityState(hasFocus);
    }
}
