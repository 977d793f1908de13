/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Runs actions one after the other; time left over when one ends goes to the next.
 */
public class Sequence extends IntervalAction {

	private final FiniteTimeAction[] actions;
	private int index;
	private boolean started;

	protected Sequence(FiniteTimeAction... actions) {
		super(0);
		this.actions = actions;
		for (FiniteTimeAction action : actions)
			duration += action.timeLeft();
	}

	public static Sequence make(FiniteTimeAction first, FiniteTimeAction... more) {
		FiniteTimeAction[] actions = new FiniteTimeAction[more.length + 1];
		actions[0] = first;
		System.arraycopy(more, 0, actions, 1, more.length);
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		started = false;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		while (index < actions.length) {
			FiniteTimeAction action = actions[index];
			if (!started) {
				action.start(target);
				started = true;
			}
			float needed = action.timeLeft();
			action.step(dt);
			if (!action.isDone()) return;
			dt = Math.max(0, dt - needed);
			index++;
			started = false;
		}
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}

	@Override
	public float timeLeft() {
		return isDone() ? 0 : Math.max(0, duration - elapsed);
	}

}
