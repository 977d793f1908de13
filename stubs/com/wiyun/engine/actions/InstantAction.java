/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * An action done in its first step.
 */
public abstract class InstantAction extends FiniteTimeAction {

	private boolean done;

	@Override
	public void start(Node target) {
		super.start(target);
		done = false;
	}

	@Override
	public void step(float dt) {
		done = true;
		perform();
	}

	@Override
	public boolean isDone() {
		return done;
	}

	@Override
	public float timeLeft() {
		return 0;
	}

	protected abstract void perform();

}
