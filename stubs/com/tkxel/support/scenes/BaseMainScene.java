/*
 * Replaces the maker's support library, which cannot be had: written from the game's calls.
 */
package com.tkxel.support.scenes;

import android.app.Activity;

import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

/**
 * The main menu's base: a loading screen while the menu loads, its three buttons and the exit
 * dialog.
 */
public abstract class BaseMainScene extends BaseScene {

	protected Button playGameButton;
	protected Button moreFunButton;
	protected Button storeButton;
	private Layer loadingLayer;
	private Layer exitDialog;

	public BaseMainScene() {
		super();
	}

	/**
	 * Shows the loading screen, then loads on the first frames and takes it away.
	 */
	public BaseMainScene(int loadingBackgroundResId, int animatingImageResId, String loadingMessage) {
		super();
		loadingLayer = new Layer();
		Sprite background = fullScreen(Sprite.make(loadingBackgroundResId));
		loadingLayer.addChild(background);
		Sprite icon = Sprite.make(animatingImageResId);
		icon.setPosition(wySize.width / 2, wySize.height / 2);
		icon.runAction(RepeatForever.make(RotateBy.make(1, 360)));
		loadingLayer.addChild(icon);
		Label message = Label.make(loadingMessage, 30, "");
		message.setPosition(wySize.width / 2, wySize.height / 2 - icon.getHeight());
		loadingLayer.addChild(message);
		addChild(loadingLayer, 100);
		runAction(Sequence.make(DelayTime.make(0.1f), CallFunc.make(this, "onLoadingDone")));
	}

	public void onLoadingDone() {
		loadInBackground();
		loadPostExecute();
		removeChild(loadingLayer, true);
		loadingLayer = null;
	}

	private Sprite fullScreen(Sprite sprite) {
		sprite.setPosition(wySize.width / 2, wySize.height / 2);
		sprite.setContentSize(wySize.width, wySize.height);
		sprite.setAutoFit(true);
		return sprite;
	}

	public void addBackgroundSprite(int drawableResId) {
		addChild(fullScreen(Sprite.make(drawableResId)));
	}

	/**
	 * A dialog over the menu asking whether to leave, with Yes and No buttons made from the
	 * drawable and labelled in the font.
	 */
	public void showExitDialog(String fontFile, int buttonResId) {
		if (exitDialog != null) return;
		exitDialog = new Layer();
		Label question = Label.make("Exit the game?", 40, fontFile);
		question.setPosition(wySize.width / 2, wySize.height / 2 + 100);
		exitDialog.addChild(question);
		exitDialog.addChild(dialogButton("Yes", fontFile, buttonResId, -1,
				new TargetSelector(this, "onYESButton(float,Object)", new Object[] { 0f, null })));
		exitDialog.addChild(dialogButton("No", fontFile, buttonResId, 1,
				new TargetSelector(this, "onNOButton", null)));
		addChild(exitDialog, 200);
	}

	private Node dialogButton(String text, String fontFile, int resId, int side, TargetSelector selector) {
		Sprite face = Sprite.make(resId);
		Button button = Button.make(face, null, null, null, selector);
		button.setPosition(wySize.width / 2 + side * (face.getWidth() / 2 + 20), wySize.height / 2);
		Label label = Label.make(text, 36, fontFile);
		label.setPosition(button.getWidth() / 2, button.getHeight() / 2);
		button.addChild(label);
		return button;
	}

	/**
	 * Yes: closes the dialog and the game.
	 */
	public void onYESButton(float dt, Object data) {
		onNOButton();
		((Activity) Director.getInstance().getContext()).finish();
	}

	public void onNOButton() {
		removeChild(exitDialog, true);
		exitDialog = null;
	}

	public abstract void startAdsServices();

	public abstract void onPlayGameButtonClicked();

	public abstract void onMoreFunButtonClicked();

	public abstract void onStoreButtonClicked();

}
