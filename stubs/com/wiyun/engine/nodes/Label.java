/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A line of text in a font from the assets (the default font for an empty name), sized to it.
 */
public class Label extends Node {

	private final Paint paint = new Paint();

	public static Label make(String text, float fontSize, String fontPath) {
		Label label = new Label();
		if (!fontPath.isEmpty())
			label.paint.setTypeface(Typeface.createFromAsset(Director.getInstance().getContext().getAssets(), fontPath));
		label.paint.setTextSize(fontSize);
		label.setText(text);
		return label;
	}

	public void setText(String text) {
		name = text;
		setContentSize(paint.measureText(text), paint.getFontSpacing());
	}

}
