/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * A node that shows a drawable or an atlas frame.
 */
public class Sprite extends Node {

	private boolean autoFit;

	public static Sprite make(int drawableResId) {
		Texture2D texture = Texture2D.makePNG(drawableResId);
		return make(new SpriteFrame(texture.getName(), texture.getWidth(), texture.getHeight()));
	}

	public static Sprite make(SpriteFrame frame) {
		Sprite sprite = new Sprite();
		sprite.setDisplayFrame(frame);
		return sprite;
	}

	public SpriteFrame makeFrame() {
		return new SpriteFrame(name, getWidth(), getHeight());
	}

	public void setDisplayFrame(SpriteFrame frame) {
		name = frame.name;
		setContentSize(frame.width, frame.height);
	}

	/**
	 * Stretches the image over the content size.
	 */
	public void setAutoFit(boolean autoFit) {
		// Stored only; nothing is stretched here, unlike the engine.
		this.autoFit = autoFit;
	}

}
