/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.types;

/**
 * An axis-aligned rectangle from its bottom-left corner.
 */
public class WYRect {

	public float x;
	public float y;
	public float width;
	public float height;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.x = x;
		r.y = y;
		r.width = width;
		r.height = height;
		return r;
	}

	public boolean containsPoint(WYPoint p) {
		return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
	}

	public boolean isIntersect(WYRect r) {
		return x < r.x + r.width && r.x < x + width && y < r.y + r.height && r.y < y + height;
	}

}
