/*
 * Shows the finished salad and lets the player eat it, share it or save it. Construction calls
 * onRedraw, which builds the scene at once, or clears and rebuilds it after a 0.1 s schedule once
 * the shared redraw flag is set. Bowl, side order and buttons are ordinary children. Ingredients,
 * dressing and spices are painted once into a screen-sized render texture, which eating then
 * erases bite by bite. One second after construction a screenshot is written to external storage;
 * the sharing task later reads that same file back.
 */
package com.alrenor.salad.maker.scenes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.MotionEvent;

import com.apsalar.sdk.Apsalar;
import com.alrenor.salad.maker.MainActivity;
import com.alrenor.salad.maker.R;
import com.alrenor.salad.maker.data.SharedGameData;
import com.tkxel.facebook.FacebookConnector;
import com.tkxel.support.handlers.ActionHandler;
import com.tkxel.support.scenes.BaseScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.RenderTexture;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYBlendFunc;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

/**
 * The scene's contents come from the player data in SharedGameData, which must be filled before
 * this scene is constructed.
 */
public class EndGameScene extends BaseScene {

	private Button eatButton, fbButton, saveToGalleryButton, homeButton;
	private ActionHandler actionHandler;
	/**
	 * Holds the composed salad as pixels; the sprites drawn into it are never kept as children.
	 */
	private RenderTexture rt;
	/**
	 * Written by makeBitmap on the background thread and read in onPostExecute on the UI thread.
	 */
	private Bitmap bitmap;
	/**
	 * Kept so delayedRedraw can unschedule exactly the selector that onRedraw scheduled.
	 */
	private TargetSelector targetSelector;
	/**
	 * Nothing in this class clears it, so once eating starts every later touch takes a bite.
	 */
	private boolean isEating;
	private Sprite sideOrderSprite, bowlSprite;

	/**
	 * Contents are built or deferred first; the one-second sequence then captures the screen after
	 * the scene has had time to render.
	 */
	public EndGameScene() {

		onRedraw();
		Sequence s = Sequence.make(DelayTime.make(1), CallFunc.make(this, "onDelayedAction"));
		runAction(s);
		autoRelease(true);
	}

	@Override
	public void loadInBackground() {
	}

	@Override
	public void loadPostExecute() {
	}

	@Override
	protected boolean onBackButton() {
		// Replaces this scene with a new decoration scene, unlike the home button, which pops back
		// to whatever scene lies beneath.
		Director.getInstance().replaceScene((TransitionScene) LeftPushInTransition.make_2(0.5f, new DecorationScene()).autoRelease());
		return super.onBackButton();
	}

	/**
	 * Order matters here: rt must exist before the two painting steps draw into it, fbButton must
	 * exist before addFeedbackButton reads its Y, and runButtonsActions needs all four buttons.
	 */
	private void setContents() {

		actionHandler = new ActionHandler();
		setTouchEnabled(true);
		autoRelease(true);

		// Sized to the screen and centred, so the texture's node space lines up with screen
		// coordinates and stored item positions land where they were placed.
		rt = RenderTexture.make((int) wySize.width, (int) wySize.height);
		rt.setPosition(WYPoint.make(wySize.width / 2, wySize.height / 2));
		addChild(rt, 5);

		addBackground();
		addEatButton();
		addHomeButton();
		addSaveGalleryButton();
		addFacebookButton();
		addSideOrder();
		addBowl();
		// Ingredients are painted before the spices, so salt and pepper end up on top of them in
		// the texture.
		addIngredientsAndDressing();
		addSaltPepperInBowl();
		runButtonsActions();
		addFeedbackButton();
	}

	private void addSideOrder() {

		if (SharedGameData.getInstance().player.usedSideOrder != null) {
			sideOrderSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedSideOrder.getImageResourceName());
			// Right edge 10 px from the screen edge and top edge 80 px below the top; on a 480x800
			// screen with a 100x60 sprite that is (420, 690).
			sideOrderSprite.setPosition(wySize.width - sideOrderSprite.getWidth() / 2 - 10, wySize.height - sideOrderSprite.getHeight() / 2 - 80);
			addChild(sideOrderSprite);
			sideOrderSprite.autoRelease(true);
		}
	}

	private void addBowl() {

		if (SharedGameData.getInstance().player.usedBowl != null) {
			bowlSprite = Sprite.make(SharedGameData.getInstance().player.usedBowl.getImageResourceId());
			bowlSprite.setPosition(wySize.width / 2, wySize.height / 2 - 50);
			addChild(bowlSprite);
			bowlSprite.autoRelease(true);
		}
	}

	/**
	 * The sprites are only visited between beginRender and endRender, so they survive solely as
	 * pixels in rt. Both sit at height/2.6, about 307.7 on an 800-high screen.
	 */
	private void addSaltPepperInBowl() {

		rt.beginRender();

		Sprite pouredSaltSprite = ZwoptexManager.makeSprite("spice_salt_bowl.png");
		pouredSaltSprite.setPosition(wySize.width / 2, wySize.height / 2.6f);
		pouredSaltSprite.autoRelease(true);

		Sprite pouredPepperSprite = ZwoptexManager.makeSprite("spice_pepper_bowl.png");
		pouredPepperSprite.setPosition(wySize.width / 2, wySize.height / 2.6f);
		pouredPepperSprite.autoRelease(true);

		pouredSaltSprite.visit();
		pouredPepperSprite.visit();

		rt.endRender();
	}

	private void addBackground() {

		Sprite backgroundSprite = ZwoptexManager.makeSprite("background_bowl.png");
		backgroundSprite.setPosition(wySize.width / 2, wySize.height / 2);
		backgroundSprite.setContentSize(wySize.width, wySize.height);
		backgroundSprite.setAutoFit(true);
		addChild(backgroundSprite);
		backgroundSprite.autoRelease(true);
	}

	public void addSaveGalleryButton() {

		saveToGalleryButton = Button.make(ZwoptexManager.makeSprite("button_gallery_default.png"), ZwoptexManager.makeSprite("button_gallery_default.png"), null, null,
				this, "onSaveGalleryButtonClicked");

		// X uses the full button width plus 45. Y is 5 below the Facebook button's height/1.3, so
		// 610.4 against 615.4 on an 800-high screen.
		saveToGalleryButton.setPosition(saveToGalleryButton.getWidth() + 45, wySize.height / 1.3f - 5);
		addChild(saveToGalleryButton, 10);
		saveToGalleryButton.autoRelease(true);
	}

	private void addFacebookButton() {

		fbButton = Button.make(ZwoptexManager.makeSprite("button_facebook_default.png"), ZwoptexManager.makeSprite("button_facebook_default.png"), null, null,
				this, "onFacebookButtonClicked");

		fbButton.setPosition(fbButton.getWidth() / 2 + 15, wySize.height / 1.3f);
		addChild(fbButton, 10);
		fbButton.autoRelease(true);
	}

	private void addEatButton() {

		eatButton = Button.make(ZwoptexManager.makeSprite("button_eat_default.png"), ZwoptexManager.makeSprite("button_eat_default.png"), null, null, this,
				"onEatButtonClicked");

		// Left edge 5 px from the left and top edge 40 px below the top of the screen.
		eatButton.setPosition(eatButton.getWidth() / 2 + 5, wySize.height - eatButton.getHeight() / 2 - 40);
		addChild(eatButton, 1);
		eatButton.setEnabled(true);
		eatButton.setVisible(true);
		eatButton.autoRelease(true);
	}

	private void addHomeButton() {

		homeButton = Button.make(ZwoptexManager.makeSprite("button_home_default.png"), ZwoptexManager.makeSprite("button_home_default.png"), null, null,
				this, "onHomeButtonClicked");

		// Shares the eat button's 40 px top margin and sits 30 px left of the horizontal centre.
		homeButton.setPosition(wySize.width / 2 - 30, wySize.height - homeButton.getHeight() / 2 - 40);
		addChild(homeButton, 1);
		homeButton.autoRelease(true);
	}

	/**
	 * Each button fades from alpha 0 to 255 over 2 s while also running a repeating rotation from
	 * ActionHandler; the eat button gets different rotation arguments from the other three.
	 */
	public void runButtonsActions() {

		eatButton.runAction((Action) FadeTo.make(2, 0, 255).autoRelease());
		eatButton.runAction(actionHandler.getRepeatingRotateAction(0.25f, 5));

		homeButton.runAction((Action) FadeTo.make(2, 0, 255).autoRelease());
		homeButton.runAction(actionHandler.getRepeatingRotateAction(0.2f, 10));

		fbButton.runAction((Action) FadeTo.make(2, 0, 255).autoRelease());
		fbButton.runAction(actionHandler.getRepeatingRotateAction(0.2f, 10));

		saveToGalleryButton.runAction((Action) FadeTo.make(2, 0, 255).autoRelease());
		saveToGalleryButton.runAction(actionHandler.getRepeatingRotateAction(0.2f, 10));
	}

	private void addFeedbackButton() {

		// Built from drawable resources rather than atlas frames, and placed 48 px below the
		// Facebook button with its right edge 10 px from the screen edge.
		Button feedbackButton = Button.make(R.drawable.button_feedback_default, R.drawable.button_feedback_default, this, "onFeedbackButtonClicked");
		feedbackButton.setPosition(wySize.width - feedbackButton.getWidth() / 2 - 10, fbButton.getPositionY() - 48);
		addChild(feedbackButton, 5);
		feedbackButton.autoRelease(true);
		feedbackButton.runAction(new ActionHandler().getRepeatingRotateAction(0.5f, 15));
	}

	/**
	 * Discards the success flag that takeScreenShot returns.
	 */
	public void autoScreenShot() {
		takeScreenShot();
	}

	/**
	 * Items are drawn in list order within each list, vegetables then meat then toppings, so later
	 * items overlap earlier ones. An empty list draws nothing, but each list must be non-null.
	 */
	private void addIngredientsAndDressing() {

		rt.beginRender();

		if (SharedGameData.getInstance().player.usedVegiList.size() >= 0) {
			for (int i = 0; i < SharedGameData.getInstance().player.usedVegiList.size(); i++) {
				Sprite itemSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedVegiList.get(i).getImageResourceName());
				itemSprite.setPosition(SharedGameData.getInstance().player.usedVegiList.get(i).getItemPosition());
				itemSprite.autoRelease(true);
				itemSprite.visit();
			}
		}

		if (SharedGameData.getInstance().player.usedMeatList.size() >= 0) {
			for (int i = 0; i < SharedGameData.getInstance().player.usedMeatList.size(); i++) {
				Sprite itemSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedMeatList.get(i).getImageResourceName());
				itemSprite.setPosition(SharedGameData.getInstance().player.usedMeatList.get(i).getItemPosition());
				itemSprite.autoRelease(true);
				itemSprite.visit();
			}
		}

		if (SharedGameData.getInstance().player.usedToppingList.size() >= 0) {
			for (int i = 0; i < SharedGameData.getInstance().player.usedToppingList.size(); i++) {
				Sprite itemSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedToppingList.get(i).getImageResourceName());
				itemSprite.setPosition(SharedGameData.getInstance().player.usedToppingList.get(i).getItemPosition());
				itemSprite.autoRelease(true);
				itemSprite.visit();
			}
		}

		// Each splash is a white sprite with an alpha overlay child centred on it at z 3, tinted
		// with the dressing colour. Visiting the parent also draws the child, and the two splashes
		// sit at height/1.7 and height/3, about 470.6 and 266.7 on an 800-high screen.
		if (SharedGameData.getInstance().player.usedDressing != null) {

			Sprite dressSprite1 = ZwoptexManager.makeSprite("dressing_white.png");
			dressSprite1.setPosition(wySize.width / 2, wySize.height / 1.7f);
			dressSprite1.autoRelease(true);

			Sprite dressAlphaSprite1 = ZwoptexManager.makeSprite("dressing_alpha.png");
			dressAlphaSprite1.setPosition(dressSprite1.getWidth() / 2, dressSprite1.getHeight() / 2);
			dressSprite1.addChild(dressAlphaSprite1, 3);
			dressAlphaSprite1.autoRelease(true);
			dressSprite1.setColor(SharedGameData.getInstance().player.usedDressing.getColor());

			dressSprite1.visit();

			Sprite dressSprite = ZwoptexManager.makeSprite("dressing_white.png");
			dressSprite.setPosition(wySize.width / 2, wySize.height / 3);
			dressSprite.autoRelease(true);

			Sprite dressAlphaSprite = ZwoptexManager.makeSprite("dressing_alpha.png");
			dressAlphaSprite.setPosition(dressSprite.getWidth() / 2, dressSprite.getHeight() / 2);
			dressSprite.addChild(dressAlphaSprite, 3);
			dressAlphaSprite.autoRelease(true);
			dressSprite.setColor(SharedGameData.getInstance().player.usedDressing.getColor());

			dressSprite.visit();
		}

		rt.endRender();
	}

	/**
	 * The flag is set by onDelayedAction, so any EndGameScene built after the first capture defers
	 * its setup instead of building during construction.
	 */
	public void onRedraw() {

		if (SharedGameData.getInstance().isRedrawingRequired == true) {

			targetSelector = new TargetSelector(this, "delayedRedraw", null);
			schedule(targetSelector, 0.1f);
		} else {
			setContents();
		}
	}

	/**
	 * Removing every child first keeps a rebuild from stacking a second set of nodes. Unscheduling
	 * after setContents makes the 0.1 s repeating schedule fire only once.
	 */
	public void delayedRedraw() {

		removeAllChildren(true);
		setContents();
		unschedule(targetSelector);
	}

	/**
	 * Runs one second after construction. The screenshot comes first so the file the share task
	 * reads exists, and this scene is then published in shared data with the redraw flag raised.
	 */
	public void onDelayedAction() {

		autoScreenShot();
		((MainActivity) Director.getInstance().getContext()).adsHandler.showChartBoostInterstitial("cb_end_loop");
		((MainActivity) Director.getInstance().getContext()).adsHandler.showOverlayNuttyAd();
		SharedGameData.getInstance().isRedrawingRequired = true;
		SharedGameData.getInstance().endGameSceneReference = this;
	}

	/**
	 * Returns to the scene underneath on the director's stack with a half-second push transition.
	 */
	public void onHomeButtonClicked() {

		Director.getInstance().popSceneWithTransition((TransitionScene) LeftPushInTransition.make_2(0.5f, null).autoRelease());
	}

	/**
	 * Only switches eating mode on; the bites themselves are drawn in wyTouchesBegan.
	 */
	public void onEatButtonClicked() {

		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		isEating = true;
	}

	/**
	 * The task is created and executed on the UI thread, as AsyncTask requires. The file read runs
	 * in the background and the post in onPostExecute. The analytics event is recorded right away,
	 * before the post completes.
	 */
	public void onFacebookButtonClicked() {

		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		((MainActivity) Director.getInstance().getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
					}

					@Override
					protected Void doInBackground(Void... params) {
						// The return value is ignored; the result reaches onPostExecute through
						// the bitmap field.
						makeBitmap();
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {

						 FacebookConnector facebookConnector = new
						 FacebookConnector(
						 Director.getInstance().getContext().getResources().getString(R.string.facebook_app_id),
						 (MainActivity) Director.getInstance().getContext(),
						 Director.getInstance().getContext());
						
						 facebookConnector.updateTimelineWithPic(
						 " made a delicious salad in Salad Maker Game. Click here to see it.",
						 bitmap);
					}
				};

				task.execute();
			}
		});
		
		Apsalar.event("EndGame>FB_share>Click");
	}

	/**
	 * Overwrites the same salad.png that the share button posts, so a later share uses this newer
	 * capture.
	 */
	public void onSaveGalleryButtonClicked() {

		takeScreenShot();
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
	}

	
	public void onFeedbackButtonClicked() {
		((MainActivity) Director.getInstance().getContext()).adsHandler.showNuttyFeedbackDialog();
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
	}

	/**
	 * Decodes the saved screenshot and falls back to the launcher icon when decoding yields null,
	 * for example when no file exists. With no mounted storage it returns null and leaves the
	 * field unchanged.
	 */
	private Bitmap makeBitmap() {

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			File imageFilePath = new File(Environment.getExternalStorageDirectory().getPath() + "/saladmaker/salad.png");
			bitmap = BitmapFactory.decodeFile(imageFilePath.getAbsolutePath());

			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), R.drawable.ic_launcher);
			}

			return bitmap;
		}

		return null;
	}

	/**
	 * The old file is deleted first so that the existence check reflects this capture rather than
	 * a previous one. Returns false when storage is not mounted or no file exists afterwards.
	 */
	private boolean takeScreenShot() {

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			// Delete old image
			File imageFilePath = new File(Environment.getExternalStorageDirectory().getPath() + "/saladmaker/salad.png");
			imageFilePath.delete();

			// Create new image
			Director.getInstance().makeScreenshot(Environment.getExternalStorageDirectory().getPath() + "/saladmaker/salad.png");

			// Test image existence
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/saladmaker/salad.png");
			if (file.exists())
				return true;
			return false;
		}
		return false;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {

		Director.getInstance().convertToGL(event.getX(), event.getY());

		// A single point in texture space serves both for the bite and for the side-order hit
		// test, because the texture is aligned with the screen.
		WYPoint locationPoints = rt.convertTouchToNodeSpace(event);

		if (isEating == true) {

			SharedGameData.getInstance().soundsHandler.playEatMunchSound();
			Sprite croppedSprite = Sprite.make(R.drawable.eating_mask);
			croppedSprite.setPosition(locationPoints);

			// With source factor zero and destination factor one minus source alpha, each pixel
			// becomes dst*(1-a). An opaque mask pixel with a=1 clears the texture to transparent,
			// while a=0.5 halves it.
			croppedSprite.setBlendFunc(new WYBlendFunc(GL10.GL_ZERO, GL10.GL_ONE_MINUS_SRC_ALPHA));
			rt.beginRender();
			croppedSprite.visit();
			rt.endRender();
			// The mask is never added as a child, so it is released once this bite is drawn.
			croppedSprite.autoRelease();
		}

		// The visibility and enabled checks make the removal happen once; a later touch on the
		// same spot finds the sprite disabled and skips it.
		if (sideOrderSprite != null && sideOrderSprite.isVisible() && sideOrderSprite.isEnabled()) {
			if (SharedGameData.getInstance().player.usedSideOrder != null && sideOrderSprite.getBoundingBoxRelativeToWorld().containsPoint(locationPoints)) {

				sideOrderSprite.setVisible(false);
				sideOrderSprite.setEnabled(false);
				removeChild(sideOrderSprite, true);
			}
		}

		return super.wyTouchesBegan(event);
	}

	/**
	 * Returns true without calling the superclass, so the event is reported as handled at this
	 * scene.
	 */
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {

		// Consume the touch end event
		return true;
	}
}
