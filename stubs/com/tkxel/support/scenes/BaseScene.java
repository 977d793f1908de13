/*
 * Replaces the maker's support library, which cannot be had: written from the game's calls.
 */
package com.tkxel.support.scenes;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYSize;

/**
 * The scene every game scene extends.
 */
public abstract class BaseScene extends Scene {

	/** The design size the scene lays itself out against. */
	protected WYSize wySize = Director.getInstance().getWindowSize();

	public abstract void loadInBackground();

	public abstract void loadPostExecute();

	/**
	 * Called for the back key; reports it taken.
	 */
	protected boolean onBackButton() {
		return true;
	}

	public boolean backKeyPressed() {
		return onBackButton();
	}

}
