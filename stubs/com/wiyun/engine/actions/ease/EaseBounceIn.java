/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;

/**
 * Runs an action with a bounce at its start: small hops that grow into the whole move.
 */
public class EaseBounceIn extends IntervalAction {

	private final IntervalAction inner;

	protected EaseBounceIn(IntervalAction inner) {
		super(inner.timeLeft());
		this.inner = inner;
	}

	public static EaseBounceIn make(IntervalAction inner) {
		return new EaseBounceIn(inner);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		inner.start(target);
	}

	@Override
	public void update(float t) {
		inner.update(1 - bounceOut(1 - t));
	}

	private static float bounceOut(float t) {
		if (t < 1 / 2.75f) return 7.5625f * t * t;
		if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			return 7.5625f * t * t + 0.75f;
		}
		if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			return 7.5625f * t * t + 0.9375f;
		}
		t -= 2.625f / 2.75f;
		return 7.5625f * t * t + 0.984375f;
	}

}
