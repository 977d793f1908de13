/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

/**
 * Shows part of a sprite, growing with its percentage.
 */
public class ProgressTimer extends Node {

	private int style;
	private float percentage;

	public static ProgressTimer make(Sprite sprite) {
		ProgressTimer timer = new ProgressTimer();
		timer.name = sprite.getName();
		timer.setContentSize(sprite.getWidth() * sprite.getScale(), sprite.getHeight() * sprite.getScale());
		return timer;
	}

	public void setStyle(int style) {
		// Has no effect here, unlike in the engine.
		this.style = style;
	}

	public float getPercentage() {
		return percentage;
	}

	public void setPercentage(float percentage) {
		this.percentage = Math.max(0, Math.min(100, percentage));
	}

}
