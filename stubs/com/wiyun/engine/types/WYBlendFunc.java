/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.types;

/**
 * The OpenGL source and destination factors a node is drawn with.
 */
public class WYBlendFunc {

	public int src;
	public int dst;

	public WYBlendFunc(int src, int dst) {
		this.src = src;
		this.dst = dst;
	}

}
