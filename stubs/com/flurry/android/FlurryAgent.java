/*
 * Stand-in for the Flurry analytics SDK, an outside service: it keeps its session and the events
 * it is given and sends nothing.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FlurryAgent {

	public static String apiKey;
	public static boolean inSession;
	public static String versionName;
	public static final List<String> events = new ArrayList<String>();

	public static void onStartSession(Context context, String apiKey) {
		FlurryAgent.apiKey = apiKey;
		inSession = true;
	}

	public static void onEndSession(Context context) {
		inSession = false;
	}

	/**
	 * The flag is ignored here. Flurry itself turns its logging on or off with it.
	 */
	public static void setLogEnabled(boolean enabled) {
	}

	public static void setVersionName(String versionName) {
		FlurryAgent.versionName = versionName;
	}

	public static void logEvent(String event) {
		events.add(event);
	}

}
