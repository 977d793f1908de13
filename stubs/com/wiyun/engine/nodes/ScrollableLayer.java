/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

/**
 * A window over content that is dragged vertically. The content hangs from the window's top edge
 * (so its children sit at negative y) and only what lies inside the window takes taps.
 */
public class ScrollableLayer extends Layer {

	private final Node content = new Node();
	private float offset;

	public ScrollableLayer() {
		content.anchorX = 0;
		content.anchorY = 0;
		addChild(content);
	}

	public void addScrollableChild(Node child) {
		content.addChild(child);
		scrollBy(0);
	}

	/**
	 * Moves the content up by dy, no further than its lowest child's bottom edge reaching the
	 * window's bottom edge.
	 */
	public void scrollBy(float dy) {
		float depth = 0;
		for (Node child : content.getChildren())
			depth = Math.max(depth, child.getHeight() * child.getScale() / 2 - child.getPositionY());
		offset = Math.max(0, Math.min(offset + dy, depth - getHeight()));
		content.setPosition(0, getHeight() + offset);
	}

}
