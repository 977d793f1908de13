/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/**
 * Calls its selector every interval seconds while it is scheduled.
 */
public class Timer {

	final TargetSelector selector;
	private final float interval;
	private float elapsed;

	public Timer(TargetSelector selector, float interval) {
		this.selector = selector;
		this.interval = interval;
	}

	void tick(float dt) {
		elapsed += dt;
		if (elapsed >= interval) {
			elapsed -= interval;
			selector.invoke();
		}
	}

}
