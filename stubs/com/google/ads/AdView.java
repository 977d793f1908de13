/*
 * Stand-in for the old AdMob SDK, an ad service: a banner view that keeps the requests made of it
 * and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {

	public final String adUnitId;
	public final List<AdRequest> requests = new ArrayList<AdRequest>();
	public boolean destroyed;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		requests.add(request);
	}

	public void destroy() {
		destroyed = true;
	}

}
