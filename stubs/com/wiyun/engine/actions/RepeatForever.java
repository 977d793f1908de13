/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Runs an action again each time it ends, until its node stops it.
 */
public class RepeatForever extends Action {

	private final FiniteTimeAction action;

	protected RepeatForever(FiniteTimeAction action) {
		this.action = action;
	}

	public static RepeatForever make(FiniteTimeAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public void step(float dt) {
		action.step(dt);
		if (action.isDone()) action.start(target);
	}

	@Override
	public boolean isDone() {
		return false;
	}

}
