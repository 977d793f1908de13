/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

/**
 * Calls a public method of its target, named with no arguments, when reached.
 */
public class CallFunc extends InstantAction {

	private final TargetSelector selector;

	protected CallFunc(Object target, String method) {
		selector = new TargetSelector(target, method, null);
	}

	public static CallFunc make(Object target, String method) {
		return new CallFunc(target, method);
	}

	@Override
	protected void perform() {
		selector.invoke();
	}

}
