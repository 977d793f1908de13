/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions;

/**
 * Runs an action a number of times in a row.
 */
public class Repeat extends Sequence {

	protected Repeat(FiniteTimeAction[] runs) {
		super(runs);
	}

	public static Repeat make(FiniteTimeAction action, int times) {
		FiniteTimeAction[] runs = new FiniteTimeAction[times];
		java.util.Arrays.fill(runs, action);
		return new Repeat(runs);
	}

}
