/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions;

/**
 * An action that ends.
 */
public abstract class FiniteTimeAction extends Action {

	/**
	 * The seconds it still needs to end.
	 */
	public abstract float timeLeft();

}
