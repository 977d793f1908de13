/*
 * Replaces the maker's support library, which cannot be had: written from the game's calls.
 */
package com.tkxel.support.handlers;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseBounceIn;

/**
 * Ready-made actions.
 */
public class ActionHandler {

	/**
	 * An endless wobble: turn by the angle and back.
	 */
	public Action getRepeatingRotateAction(float duration, float angle) {
		return RepeatForever.make(Sequence.make(RotateBy.make(duration, angle), RotateBy.make(duration, -angle)));
	}

	/**
	 * A move from one point to another with a bounce, run the given number of times.
	 */
	public IntervalAction getMoveBounceInAction(float duration, float x1, float y1, float x2, float y2, int times) {
		return Repeat.make(EaseBounceIn.make(MoveTo.make(duration, x1, y1, x2, y2)), times);
	}

}
