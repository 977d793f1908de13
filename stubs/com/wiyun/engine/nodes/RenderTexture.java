/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

/**
 * An image that nodes are drawn into between beginRender and endRender; it keeps what was drawn.
 */
public class RenderTexture extends Node {

	static RenderTexture current;
	public final List<Node> drawn = new ArrayList<Node>();

	public static RenderTexture make(int width, int height) {
		RenderTexture texture = new RenderTexture();
		texture.setContentSize(width, height);
		return texture;
	}

	public void beginRender() {
		current = this;
	}

	public void endRender() {
		current = null;
	}

}
