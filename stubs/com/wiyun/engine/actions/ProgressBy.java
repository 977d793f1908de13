/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;

/**
 * Adds to a progress timer's percentage.
 */
public class ProgressBy extends IntervalAction {

	private final float delta;
	private float from;

	protected ProgressBy(float duration, float delta) {
		super(duration);
		this.delta = delta;
	}

	public static ProgressBy make(float duration, float delta) {
		return new ProgressBy(duration, delta);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = ((ProgressTimer) target).getPercentage();
	}

	@Override
	public void update(float t) {
		((ProgressTimer) target).setPercentage(from + delta * t);
	}

}
