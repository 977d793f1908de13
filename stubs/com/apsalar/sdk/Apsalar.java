/*
 * Stand-in for the Apsalar analytics SDK, an outside service: it keeps the events it is given and
 * sends nothing.
 */
package com.apsalar.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Apsalar {

	public static String appId;
	/** The events sent, by name, in order. */
	public static final List<String> events = new ArrayList<String>();
	/** The attributes of each event, null where it had none. */
	public static final List<JSONObject> attributes = new ArrayList<JSONObject>();

	public static void startSession(Context context, String appId, String secretKey) {
		Apsalar.appId = appId;
	}

	public static void event(String name) {
		event(name, null);
	}

	public static void event(String name, JSONObject eventAttributes) {
		events.add(name);
		attributes.add(eventAttributes);
	}

}
