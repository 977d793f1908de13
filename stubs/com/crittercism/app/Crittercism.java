/*
 * Stand-in for the Crittercism crash-report SDK, an outside service: it keeps the app id it was
 * started with and reports nothing.
 */
package com.crittercism.app;

import android.content.Context;

public class Crittercism {

	public static String appId;

	public static void init(Context context, String appId) {
		Crittercism.appId = appId;
	}

}
