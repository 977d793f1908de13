/*
 * Stand-in for the Chartboost ad SDK, an ad service: it caches interstitials by location without
 * a network, shows one as the delegate allows and keeps it up until the back key; it keeps what
 * it was asked.
 */
package com.chartboost.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Chartboost {

	private static final String DEFAULT_LOCATION = "Default";
	private static Chartboost instance;

	private ChartboostDelegate delegate;
	public String appId;
	public boolean inSession;
	public final Set<String> cached = new LinkedHashSet<String>();
	/** The location of the interstitial on screen, null for none. */
	public String showing;
	/** Every location an interstitial was shown at, in order. */
	public final List<String> shown = new ArrayList<String>();
	public int moreAppsShown;

	public static Chartboost sharedChartboost() {
		if (instance == null) instance = new Chartboost();
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.appId = appId;
		this.delegate = delegate;
	}

	public void startSession() {
		inSession = true;
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	/**
	 * Closes the interstitial on screen, if any, and reports whether the key was taken.
	 */
	public boolean onBackPressed() {
		if (showing == null) return false;
		String location = showing;
		showing = null;
		delegate.didDismissInterstitial(location);
		delegate.didCloseInterstitial(location);
		return true;
	}

	public boolean hasCachedInterstitial() {
		return hasCachedInterstitial(DEFAULT_LOCATION);
	}

	public boolean hasCachedInterstitial(String location) {
		return cached.contains(location);
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT_LOCATION);
	}

	public void cacheInterstitial(String location) {
		if (delegate.shouldRequestInterstitial(location) && cached.add(location))
			delegate.didCacheInterstitial(location);
	}

	public void showInterstitial() {
		showInterstitial(DEFAULT_LOCATION);
	}

	public void showInterstitial(String location) {
		if (!cached.contains(location) || !delegate.shouldDisplayInterstitial(location)) return;
		cached.remove(location);
		showing = location;
		shown.add(location);
		delegate.didShowInterstitial(location);
	}

	public void showMoreApps() {
		moreAppsShown++;
	}

	public void clearCache() {
		cached.clear();
	}

}
