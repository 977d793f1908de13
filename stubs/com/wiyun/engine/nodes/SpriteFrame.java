/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

/**
 * A named image and its size, as a sprite shows it.
 */
public class SpriteFrame {

	final String name;
	final float width;
	final float height;

	public SpriteFrame(String name, float width, float height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

}
