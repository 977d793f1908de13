/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.opengl;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Director;

/**
 * An image from a drawable: its name and size.
 */
public class Texture2D extends BaseWYObject {

	private String name;
	private int width;
	private int height;

	public static Texture2D makePNG(int drawableResId) {
		Resources res = Director.getInstance().getContext().getResources();
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, drawableResId, bounds);
		Texture2D texture = new Texture2D();
		texture.name = res.getResourceEntryName(drawableResId);
		texture.width = bounds.outWidth;
		texture.height = bounds.outHeight;
		return texture;
	}

	public String getName() {
		return name;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
