/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Turns its node by an angle, in degrees, from where it stands when started.
 */
public class RotateBy extends IntervalAction {

	private final float angle;
	private float from;

	protected RotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static RotateBy make(float duration, float angle) {
		return new RotateBy(duration, angle);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.getRotation();
	}

	@Override
	public void update(float t) {
		target.setRotation(from + angle * t);
	}

}
