/*
 * Stand-in for the maker's ad network, which cannot be reached here: it records what it is asked
 * and shows no ad.
 */
package com.tkxel.ads;

import android.app.Activity;
import android.content.Context;

import com.tkxel.ads.listeners.AdsOverlayClickListener;

import java.util.ArrayList;
import java.util.List;

public class NuttyAds {

	private static NuttyAds instance;

	/** The ad server addresses overlay ads were asked from. */
	public final List<String> overlayRequests = new ArrayList<String>();
	public int overlaysShown;

	public static NuttyAds getInstance() {
		if (instance == null) instance = new NuttyAds();
		return instance;
	}

	public void enableLogging(boolean enable) {
	}

	public void loadOverlayAds(Context context, String adServerUrl, int count) {
		overlayRequests.add(adServerUrl);
	}

	public void showOverlayAd(Activity activity, AdsOverlayClickListener listener) {
		overlaysShown++;
	}

}
