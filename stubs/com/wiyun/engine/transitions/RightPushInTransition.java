/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightPushInTransition extends TransitionScene {

	protected RightPushInTransition(Scene inScene) {
		super(inScene);
	}

	/**
	 * The duration is ignored here; WiEngine animates the push over it.
	 */
	public static RightPushInTransition make_2(float duration, Scene inScene) {
		return new RightPushInTransition(inScene);
	}

}
