/*
 * Stand-in for the Tapjoy SDK, an ad service: it keeps its connection's app id and notifier and
 * connects to nothing.
 */
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {

	private static TapjoyConnect instance;

	public final String appId;
	public TapjoyEarnedPointsNotifier notifier;

	private TapjoyConnect(String appId) {
		this.appId = appId;
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect(appId);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		this.notifier = notifier;
	}

}
