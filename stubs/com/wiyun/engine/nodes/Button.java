/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/**
 * A node that calls its selector when tapped. It takes the size of its normal face.
 */
public class Button extends Node {

	private TargetSelector selector;

	public static Button make(int normalResId, int selectedResId, Node target, String selector) {
		return make(Sprite.make(normalResId), Sprite.make(selectedResId), null, null, target, selector);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Node target,
			String selector) {
		return make(normal, selected, disabled, focused, new TargetSelector(target, selector, null));
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused,
			TargetSelector selector) {
		// Only the normal face is kept; the engine shows the others.
		Button button = new Button();
		button.name = normal.getName();
		button.setContentSize(normal.getWidth() * normal.getScale(), normal.getHeight() * normal.getScale());
		button.selector = selector;
		return button;
	}

	void click() {
		selector.invoke();
	}

}
