/*
 * Replaces the maker's support library, which cannot be had: written from the game's calls.
 */
package com.tkxel.support.interfaces;

/**
 * Taps on the HUD's back and next buttons.
 */
public interface HudLayerInterface {

	void onSoftBackButtonClicked();

	void onSoftNextButtonClicked();

}
