/*
 * Stand-in for the Airpush ad SDK, under the package name the SDK gives each app: it counts the
 * ads asked for and shows none.
 */
package com.RMjDRvkz.xGRcIwJl108606;

import android.content.Context;

public class Airpush {

	public static int smartWallRequests;
	public static int pushNotificationRequests;

	public Airpush(Context context) {
	}

	public void startSmartWallAd() {
		smartWallRequests++;
	}

	public void startPushNotification(boolean testMode) {
		pushNotificationRequests++;
	}

}
