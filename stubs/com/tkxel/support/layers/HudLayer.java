/*
 * Replaces the maker's support library, which cannot be had: written from the game's calls.
 */
package com.tkxel.support.layers;

import com.tkxel.support.interfaces.HudLayerInterface;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * A back button at the bottom left, a next button at the bottom right and a line of text.
 */
public class HudLayer extends Layer {

	private final HudLayerInterface listener;
	private Button backButton;
	private Button nextButton;
	private Label label;

	public HudLayer(HudLayerInterface listener) {
		this.listener = listener;
	}

	/**
	 * Makes the buttons from atlas frames, normal and pressed, and the label in the font, colour
	 * and size. The label sizes itself to its text, so the width offered for it is not needed.
	 */
	public void setContents(String backNormal, String backPressed, String nextNormal, String nextPressed,
			String fontFile, WYColor3B textColor, float fontSize, float textWidth) {
		backButton = Button.make(ZwoptexManager.makeSprite(backNormal), ZwoptexManager.makeSprite(backPressed),
				null, null, this, "onBackClicked");
		nextButton = Button.make(ZwoptexManager.makeSprite(nextNormal), ZwoptexManager.makeSprite(nextPressed),
				null, null, this, "onNextClicked");
		label = Label.make("", fontSize, fontFile);
		label.setColor(textColor);
		addChild(backButton);
		addChild(nextButton);
		addChild(label);
		setButtonsPositionY(backButton.getHeight(), nextButton.getHeight());
	}

	public void setButtonsPositionY(float backY, float nextY) {
		backButton.setPosition(backButton.getWidth() / 2 + 10, backY);
		nextButton.setPosition(getWidth() - nextButton.getWidth() / 2 - 10, nextY);
	}

	public void updateHudObjectsVisibility(boolean showBack, boolean showNext, boolean showLabel) {
		backButton.setVisible(showBack);
		nextButton.setVisible(showNext);
		label.setVisible(showLabel);
	}

	public void updateHudObjectsVisibility(boolean showBack, boolean showNext, boolean showLabel, float textX,
			float textY, String text) {
		updateHudObjectsVisibility(showBack, showNext, showLabel);
		label.setPosition(textX, textY);
		label.setText(text);
	}

	/**
	 * Shakes the next button the given number of times.
	 */
	public void startNextButtonAction(int times) {
		nextButton.runAction(Repeat.make(Sequence.make(RotateBy.make(0.1f, 10), RotateBy.make(0.1f, -10)), times));
	}

	public void onBackClicked() {
		listener.onSoftBackButtonClicked();
	}

	public void onNextClicked() {
		listener.onSoftNextButtonClicked();
	}

}
