/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

/**
 * The timers that the Director's frames advance.
 */
public class Scheduler {

	private static Scheduler instance;
	final List<Timer> timers = new ArrayList<Timer>();

	public static Scheduler getInstance() {
		if (instance == null) instance = new Scheduler();
		return instance;
	}

	public void schedule(Timer timer) {
		if (!timers.contains(timer)) timers.add(timer);
	}

	public void unschedule(Timer timer) {
		timers.remove(timer);
	}

	void tick(float dt) {
		for (Timer timer : new ArrayList<Timer>(timers)) {
			if (timers.contains(timer)) timer.tick(dt);
		}
	}

}
