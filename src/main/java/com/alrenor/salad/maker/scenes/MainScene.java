/*
 * Main menu, built behind a loading screen. loadInBackground loads textures and saved user state,
 * starts the ads and builds the menu, then loadPostExecute re-enables input and starts the
 * background music. Three wobbling buttons push the bowl selection scene, open a market search for
 * the publisher's apps, or open the billing screen. Back shows an exit dialog, and confirming it
 * marks the player's first session as over.
 */
package com.alrenor.salad.maker.scenes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.apsalar.sdk.Apsalar;
import com.alrenor.salad.maker.MainActivity;
import com.alrenor.salad.maker.R;
import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.handlers.AdsHandler;
import com.tkxel.support.handlers.ActionHandler;
import com.tkxel.support.inappbilling.IABActivity;
import com.tkxel.support.scenes.BaseMainScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;

/**
 * Main Scene
 * 
 */
public class MainScene extends BaseMainScene {

	/**
	 * Created in setContents, so it is null until loadInBackground runs.
	 */
	private ActionHandler actionHandler;

	public MainScene() {
		super();
		autoRelease(true);
	}

	public MainScene(int loadingBgResourceId, int animatingImageResourceId,
			String loadingMessage) {
		super(loadingBgResourceId, animatingImageResourceId, loadingMessage);
		// Input stays disabled until loadPostExecute, so buttons cannot be pressed while loading.
		setEnabled(false);
		autoRelease(true);
	}

	@Override
	public void loadInBackground() {
		// Saved state is loaded before the menu is built.
		SharedGameData.getInstance().loadTextures();
		SharedGameData.getInstance().loadUserState();
		startAdsServices();
		setContents();
	}

	@Override
	public void loadPostExecute() {
		setEnabled(true);
		SharedGameData.getInstance().soundsHandler.playBackgroundFinalSound();
	}

	@Override
	protected boolean onBackButton() {
		// The base result is ignored, and the method returns true so the back press counts as
		// handled once the exit dialog is shown.
		super.onBackButton();
		showExitDialog("axure.otf", R.drawable.button_dialog_empty);
		return true;

	}

	@Override
	public void startAdsServices() {
		// The engine context is cast to MainActivity, so a different activity type would throw
		// ClassCastException here.
		AdsHandler adHandler = ((MainActivity) Director.getInstance()
				.getContext()).adsHandler;
		adHandler.showAdMobBannerAd();
		adHandler.startAirPushSmartAds();
	}

	private void setContents() {
		addBackgroundSprite(R.drawable.background_splash);
		actionHandler = new ActionHandler();
		addTitleSprite();
		addSaladSprite();
		addButtons();
	}

	private void addSaladSprite() {
		Sprite saladSprite = Sprite.make(R.drawable.saladsprite);
		// Left edge flush with the screen; y = height/2.4, about 333 on an 800-high screen.
		saladSprite.setPosition(saladSprite.getWidth() / 2, wySize.height / 2.4f);
		addChild(saladSprite);
		saladSprite.autoRelease(true);
	}

	private void addTitleSprite() {
		Sprite titleSprite = Sprite.make(R.drawable.titlesprite);
		// Placed above the middle by its own height plus 90, so a taller title image moves further
		// up.
		titleSprite.setPosition(wySize.width / 2, wySize.height / 2 + titleSprite.getHeight() + 90);
		addChild(titleSprite);
		titleSprite.autoRelease(true);
	}

	private void addButtons() {

		playGameButton = Button.make(R.drawable.button_playgame_default,
				R.drawable.button_playgame_default, this, "onPlayGameButtonClicked");
		playGameButton.setPosition(wySize.width - playGameButton.getWidth()/2 - 30, wySize.height/2 - 30);
		addChild(playGameButton);
		playGameButton.autoRelease(true);
		playGameButton.runAction(actionHandler.getRepeatingRotateAction(0.2f, -4));

		moreFunButton = Button.make(R.drawable.button_morefun_default,
				R.drawable.button_morefun_default, this, "onMoreFunButtonClicked");
		moreFunButton.setPosition(wySize.width - moreFunButton.getWidth()/2, moreFunButton.getHeight()/2 + 100);
		addChild(moreFunButton);
		moreFunButton.autoRelease(true);
		moreFunButton.runAction(actionHandler.getRepeatingRotateAction(0.3f, 10));

		storeButton = Button.make(R.drawable.button_store_default, R.drawable.button_store_default, 
				this, "onStoreButtonClicked");
		// Stacked above the more-fun button: its center is the other button's center plus both
		// half heights plus a 20-unit gap.
		storeButton.setPosition(wySize.width - storeButton.getWidth()/2, moreFunButton.getPositionY() 
				+ moreFunButton.getHeight()/2 + storeButton.getHeight()/2 + 20);
		addChild(storeButton);
		storeButton.autoRelease(true);
		storeButton.runAction(actionHandler.getRepeatingRotateAction(0.3f, -10));
	}

	@Override
	public void onPlayGameButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		Apsalar.event("MainMenu>Play>Click");
		// pushScene keeps this menu on the scene stack under the bowl selection screen.
		Director.getInstance().pushScene((TransitionScene) RightPushInTransition.make_2(0.5f, new BowlSelectionScene()).autoRelease());
	}

	@Override
	public void onMoreFunButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		Apsalar.event("MainMenu>More_Fun>Click");
		// If no activity handles the market URI, the error toast is posted to the UI thread with
		// runOnUiThread, because Android toasts are shown from that thread.
		try {
			Director.getInstance().getContext()
			.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:Sample Studio")));
		} catch (ActivityNotFoundException anfe) {
			((Activity) Director.getInstance().getContext())
			.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(Director.getInstance().getContext(),
							"Google Store App not found!", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
	}

	@Override
	public void onStoreButtonClicked() {
		Apsalar.event("MainMenu>Store>Click");
		// Opens billing without an "item_id" extra, unlike the ingredient purchase path.
		Intent intent = new Intent(Director.getInstance().getContext(),
				IABActivity.class);
		Director.getInstance().getContext().startActivity(intent);
	}

	@Override
	public void onYESButton(float dt, Object data) {
		super.onYESButton(dt, data);
		
		// The flag is set after the base handler runs.
		SharedGameData.getInstance().player.isFirstSessionOver = true;
	}
}
