/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * An action that runs over a duration; update gets the part of it done, from 0 to 1.
 */
public abstract class IntervalAction extends FiniteTimeAction {

	protected float duration;
	protected float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	@Override
	public float timeLeft() {
		return Math.max(0, duration - elapsed);
	}

	public void update(float t) {
	}

	public IntervalAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " has no reverse");
	}

}
