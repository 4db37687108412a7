// Stand-in for the Adobe AIR runtime's FREContext: the runtime gives it its activity, calls its functions by name
// and receives its status events, which this stand-in keeps and prints.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	/** Each dispatched status event as "code:level", in order. */
	public final List<String> events = new ArrayList<String>();
	private Activity activity;
	private Map<String, FREFunction> functions;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** The runtime's part: the activity the AIR application runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** The runtime's part: calls a function by the name ActionScript uses. */
	public FREObject call(String name, FREObject... args) {
		if (functions == null) {
			functions = getFunctions();
		}
		return functions.get(name).call(this, args);
	}

	/**
	 * Recorded at once; the runtime hands status events to ActionScript asynchronously.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		events.add(code + ":" + level);
		System.out.println("status event " + code + ": " + level);
	}
}
