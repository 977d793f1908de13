/*
 * Replaces the maker's support library, which cannot be had: written from the game's calls.
 */
package com.tkxel.ads.listeners;

public interface FeedbackEventListener {

	void onFeedbackYesButtonClick();

	void onFeedbackNoButtonClick();

}
