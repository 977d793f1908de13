/*
 * Replaces the maker's support library, which cannot be had: written from the game's calls.
 */
package com.tkxel.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tkxel.ads.listeners.FeedbackEventListener;
import com.tkxel.ads.listeners.FeedbackRatingsEventListener;

/**
 * The feedback prompt: asks whether the player likes the game, and after a yes asks for a rating
 * on the game's store page.
 */
public class NuttyFeedback {

	private static NuttyFeedback instance;
	private String packageName;

	public static NuttyFeedback getInstance() {
		if (instance == null) instance = new NuttyFeedback();
		return instance;
	}

	public void initialize(Context context) {
		packageName = context.getPackageName();
	}

	public void showFeedbackDialog(final Activity activity, final FeedbackEventListener listener,
			final FeedbackRatingsEventListener ratingsListener) {
		new AlertDialog.Builder(activity)
				.setMessage("Do you like this game?")
				.setPositiveButton("Yes", (dialog, which) -> {
					listener.onFeedbackYesButtonClick();
					showRatingDialog(activity, ratingsListener);
				})
				.setNegativeButton("No", (dialog, which) -> listener.onFeedbackNoButtonClick())
				.show();
	}

	private void showRatingDialog(final Activity activity, final FeedbackRatingsEventListener listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Would you rate it in the store?")
				.setPositiveButton("Rate", (dialog, which) -> {
					listener.onRateAppButtonClick();
					try {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + packageName)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				})
				.setNegativeButton("No thanks", (dialog, which) -> listener.onNoThanksButtonClick())
				.show();
	}

}
