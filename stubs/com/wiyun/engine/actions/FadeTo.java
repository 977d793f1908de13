/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions;

/**
 * Changes its node's alpha between two values.
 */
public class FadeTo extends IntervalAction {

	private final int from, to;

	protected FadeTo(float duration, int from, int to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(duration, from, to);
	}

	@Override
	public void update(float t) {
		target.setAlpha(Math.round(from + (to - from) * t));
	}

}
