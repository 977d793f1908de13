package com.alrenor.salad.maker.scenes;

import android.view.MotionEvent;

import com.alrenor.salad.maker.data.SharedGameData;
import com.tkxel.support.interfaces.HudLayerInterface;
import com.tkxel.support.layers.HudLayer;
import com.tkxel.support.scenes.BaseScene;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;

public class MixIngredientScene extends BaseScene implements
		HudLayerInterface {

	private ArrayList<Sprite> spriteList;
	private Sprite forkSprite;
	private Sprite bowlSprite;
	protected HudLayer hudLayer;

	// Timer and its related variables
	private TargetSelector mixingSelector;
	private Timer mixingTimer;
	private int rotationLevel;

	private final int ING_ROTATION_LEVEL_1 = 1;
	private final int ING_ROTATION_LEVEL_2 = 2;
	private final int ING_ROTATION_LEVEL_3 = 3;
	private final int ING_ROTATION_LEVEL_4 = 4;
	private final int ING_ROTATION_LEVEL_5 = 5;
	private final int ING_ROTATION_LEVEL_6 = 6;
	private final int ING_ROTATION_LEVEL_7 = 7;
	private final int ING_ROTATION_LEVEL_8 = 8;
	private final int ING_ROTATION_LEVEL_9 = 9;

	public MixIngredientScene() {
		autoRelease(true);
		setTouchEnabled(true);
		// Contents are built in the constructor, so the timer and sprites exist before any touch
		// arrives.
		setContents();
	}

	@Override
	protected boolean onBackButton() {
		// Move to the SpiceScene
		Director.getInstance().replaceScene(
				(TransitionScene) LeftPushInTransition.make_2(0.5f,
						new SpiceScene()).autoRelease());
		// The scene replacement is requested first, then the base handling still runs.
		return super.onBackButton();
	}

	@Override
	public void loadPostExecute() {

	}

	@Override
	public void loadInBackground() {

	}

	/**
	 * Layer contents are added soon after the object is initiated.
	 */
	public void setContents() {
		// Instantiate the timer to be later triggered to change mixing fork
		// animation
		initialiseTimer();
		// Add HUD layer
		addHudLayer();
		setBackground();
		// Add bowl
		addBowl();
		// Add fork
		addFork();
		// Add Salt pepper in bowl
		addSaltPepperInBowl();
		// Add Dressing
		addDressing();
	}

	/**
	 * This method is used to instantiate the timer which will be triggered
	 * later to change mixing fork in an animation manner
	 */
	private void initialiseTimer() {
		// The only job of mixing selector is to keep on triggering timer's tick
		// method every 0.8 sec.
		mixingSelector = new TargetSelector(this, "onMixingTick(float)",
				new Object[] { 0.0f });

		// On the first call a new timer is created. Otherwise the existing one is unscheduled so
		// it cannot keep ticking while the scene is rebuilt.
		if (mixingTimer == null) {
			mixingTimer = new Timer(mixingSelector, 0.8f);
		} else {
			Scheduler.getInstance().unschedule(mixingTimer);
		}
	}

	/**
	 * Adds Salt and pepper in the poured state in the bowl.
	 */
	private void addSaltPepperInBowl() {
		Sprite pouredSaltSprite = ZwoptexManager
				.makeSprite("spice_salt_bowl.png");
		// Salt and pepper share one position at height/2.6, so the two layers overlap as a single
		// poured heap.
		pouredSaltSprite
				.setPosition(wySize.width / 2, wySize.height / 2.6f);
		addChild(pouredSaltSprite, 1);
		pouredSaltSprite.autoRelease(true);

		Sprite pouredPepperSprite = ZwoptexManager
				.makeSprite("spice_pepper_bowl.png");
		pouredPepperSprite.setPosition(wySize.width / 2, wySize.height / 2.6f);
		addChild(pouredPepperSprite, 1);
		pouredPepperSprite.autoRelease(true);
	}

	/**
	 * This method is invoked to add hudLayer on the top screen.
	 */
	private void addHudLayer() {
		hudLayer = new HudLayer(this);
		hudLayer.setContents("button_back_default.png",
				"button_back_pressed.png", "button_next_default.png",
				"button_next_pressed.png", "", new WYColor3B(255, 255, 255),
				40.0f, wySize.width - 30);
		// At first only the back button is shown. The next button appears once mixing finishes in
		// onMixingTick.
		hudLayer.updateHudObjectsVisibility(true, false, false,
				wySize.width / 2, wySize.height / 1.5f, "");
		hudLayer
				.setButtonsPositionY(100.0f,
						100.0f);
		addChild(hudLayer);
		hudLayer.setZOrder(15);
		hudLayer.autoRelease(true);
		// This should be added at last so as to bring it to the front.
		bringToFront(hudLayer);
	}

	/**
	 * Adds background to the current scene.
	 */
	private void setBackground() {
		Sprite backgroundSprite = ZwoptexManager
				.makeSprite("background_bowl.png");
		backgroundSprite.setPosition(wySize.width / 2, wySize.height / 2);
		backgroundSprite.setContentSize(wySize.width, wySize.height);
		backgroundSprite.setAutoFit(true);
		addChild(backgroundSprite);
		backgroundSprite.autoRelease(true);
	}

	/**
	 * This method is invoked to add fork for mixing the ingredients.
	 */
	private void addFork() {
		forkSprite = ZwoptexManager.makeSprite("folk.png");
		// The fork is placed near the top edge, 20 px below it and 40 px left of centre, so it
		// starts clear of the bowl.
		forkSprite.setPosition(wySize.width / 2 - 40,
				wySize.height - forkSprite.getHeight() / 2 - 20);
		// Z-order 5 draws the fork above the ingredients and dressing at 1. The HUD at 15 stays
		// above the fork.
		addChild(forkSprite, 5);
		forkSprite.autoRelease(true);
	}

	/**
	 * This method is used to add bowl in the center of the screen to contain
	 * vegetables, toppings, meat, etc.
	 */
	public void addBowl() {
		// Without a chosen bowl, no bowl or ingredient sprites are added. bowlSprite and
		// spriteList then stay null.
		if (SharedGameData.getInstance().player.usedBowl != null) {
			// Add bowl
			bowlSprite = Sprite.make(SharedGameData.getInstance().player.usedBowl
					.getImageResourceId());
			// The bowl is centred horizontally and placed 50 px below the vertical centre.
			bowlSprite.setPosition(wySize.width / 2, wySize.height / 2
					- 50);
			addChild(bowlSprite);
			bowlSprite.autoRelease(true);

			// Collects all ingredient sprites so they can be rotated while mixing
			spriteList = new ArrayList<Sprite>();

			// size() is never negative, so this check always passes. An empty list simply adds no
			// sprites.
			if (SharedGameData.getInstance().player.usedVegiList.size() >= 0) {
				for (int i = 0; i < SharedGameData.getInstance().player.usedVegiList
						.size(); i++) {
					Sprite itemSprite = ZwoptexManager
							.makeSprite(SharedGameData.getInstance().player.usedVegiList
									.get(i).getImageResourceName());
					itemSprite
							.setPosition(SharedGameData.getInstance().player.usedVegiList
									.get(i).getItemPosition());
					addChild(itemSprite, 1);
					itemSprite.autoRelease(true);
					spriteList.add(itemSprite);
				}
			}

			if (SharedGameData.getInstance().player.usedMeatList.size() >= 0) {
				for (int i = 0; i < SharedGameData.getInstance().player.usedMeatList
						.size(); i++) {
					Sprite itemSprite = ZwoptexManager
							.makeSprite(SharedGameData.getInstance().player.usedMeatList
									.get(i).getImageResourceName());
					itemSprite
							.setPosition(SharedGameData.getInstance().player.usedMeatList
									.get(i).getItemPosition());
					addChild(itemSprite, 1);
					itemSprite.autoRelease(true);
					spriteList.add(itemSprite);
				}
			}

			if (SharedGameData.getInstance().player.usedToppingList.size() >= 0) {
				for (int i = 0; i < SharedGameData.getInstance().player.usedToppingList
						.size(); i++) {
					Sprite itemSprite = ZwoptexManager
							.makeSprite(SharedGameData.getInstance().player.usedToppingList
									.get(i).getImageResourceName());
					itemSprite
							.setPosition(SharedGameData.getInstance().player.usedToppingList
									.get(i).getItemPosition());
					addChild(itemSprite, 1);
					itemSprite.autoRelease(true);
					spriteList.add(itemSprite);
				}
			}
		}
	}

	/**
	 * This method is used to add dressing (if any) to the middle screen of the
	 * bowl.
	 */
	private void addDressing() {
		if (SharedGameData.getInstance().player.usedDressing != null) {
			// Two dressing patches are placed on the bowl. The first is at height/1.7 and the
			// second at height/3, both horizontally centred.
			for (int i = 0; i < 2; i++) {
				Sprite dressSprite1 = ZwoptexManager
						.makeSprite("dressing_white.png");
				if (i == 0) {
					dressSprite1.setPosition(wySize.width / 2,
							wySize.height / 1.7f);
				} else {
					dressSprite1.setPosition(wySize.width / 2,
							wySize.height / 3);
				}
				addChild(dressSprite1, 1);
				dressSprite1.autoRelease(true);

				// Load an alpha mapped mask and add as a child.
				Sprite dressAlphaSprite1 = ZwoptexManager
						.makeSprite("dressing_alpha.png");
				// The mask is a child of the dressing sprite, so its position is in the parent's
				// local space. Half the width and height centres it on the parent.
				dressAlphaSprite1.setPosition(dressSprite1.getWidth() / 2,
						dressSprite1.getHeight() / 2);
				dressSprite1.addChild(dressAlphaSprite1, 1);
				dressAlphaSprite1.autoRelease(true);

				// The tint is applied after the mask is attached, taking its colour from the
				// chosen dressing.
				dressSprite1.setColor(SharedGameData.getInstance().player.usedDressing
						.getColor());
			}
		}
	}

	/**
	 * Rotates the ingredients further on each tick; after the ninth level the
	 * timer stops, the fork is hidden and the next button is shown.
	 */
	public void onMixingTick(float dt) {

		switch (rotationLevel) {
		case ING_ROTATION_LEVEL_1:
			rotateSprites(3f);
			break;
		case ING_ROTATION_LEVEL_2:
			rotateSprites(6f);
			break;
		case ING_ROTATION_LEVEL_3:
			rotateSprites(9f);
			break;
		case ING_ROTATION_LEVEL_4:
			rotateSprites(12f);
			break;
		case ING_ROTATION_LEVEL_5:
			rotateSprites(15f);
			break;
		case ING_ROTATION_LEVEL_6:
			rotateSprites(18f);
			break;
		case ING_ROTATION_LEVEL_7:
			rotateSprites(21f);
			break;
		case ING_ROTATION_LEVEL_8:
			rotateSprites(24f);
			break;
		case ING_ROTATION_LEVEL_9:
			rotateSprites(27f);
			break;
		default:
			break;
		}

		// Each tick is reached only while the timer is scheduled. rotationLevel starts at 0, so the
		// first tick falls to the default case and rotates nothing. Ticks 2 to 10 rotate by 3, 6,
		// ... 27 degrees, a total of 135 degrees per sprite.
		rotationLevel++;
		// After nine rotating ticks the counter reaches 10. The timer is removed for good here,
		// and the fork is hidden and disabled so it no longer starts mixing.
		if (rotationLevel > ING_ROTATION_LEVEL_9) {
			Scheduler.getInstance().unschedule(mixingTimer);
			forkSprite.setVisible(false);
			forkSprite.setEnabled(false);
			hudLayer.updateHudObjectsVisibility(true, true, false);
			hudLayer.startNextButtonAction(4);
		}
	}

	/**
	 * Helper method that rotates every ingredient sprite by the given angle.
	 */
	private void rotateSprites(float angle) {
		// spriteList only exists when a bowl was chosen. Without a bowl it stays null and this
		// loop would throw on the first rotating tick.
		for (int i = 0; i < spriteList.size(); i++) {
			// RotateBy adds to the current angle, and each action runs for 0.75 s, which is
			// shorter than the 0.8 s tick. Rotations from successive ticks therefore do not
			// overlap.
			spriteList.get(i)
					.runAction(
							RotateBy.make(0.75f, angle));
		}
	}

	@Override
	public void onSoftBackButtonClicked() {
		// Play button click sound
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		onBackButton();
	}

	@Override
	public void onSoftNextButtonClicked() {
		// Play button click sound
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		// Move to the DecorationScene
		Director.getInstance().replaceScene(
				(TransitionScene) RightPushInTransition.make_2(0.5f,
						new DecorationScene()).autoRelease());
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint locationPoints = Director.getInstance().convertToGL(
				event.getX(), event.getY());
		// Only touches that land on the fork sprite start mixing. Touches elsewhere are passed to
		// the base scene unchanged.
		if (forkSprite.getBoundingBoxRelativeToWorld().containsPoint(
				locationPoints)) {
			// Both branches schedule the timer while mixing is unfinished, so touching the fork
			// anywhere resumes the ticks; once mixing is done no touch starts it again.
			if (rotationLevel <= ING_ROTATION_LEVEL_9
					&& forkSprite.getBoundingBoxRelativeToWorld().isIntersect(
							bowlSprite.getBoundingBoxRelativeToWorld())) {
				Scheduler.getInstance().schedule(mixingTimer);
			} else if (rotationLevel <= ING_ROTATION_LEVEL_9) {
				Scheduler.getInstance().schedule(mixingTimer);
			}
		}
		return super.wyTouchesBegan(event);
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint locationPoints = Director.getInstance().convertToGL(
				event.getX(), event.getY());
		if (forkSprite.getBoundingBoxRelativeToWorld().containsPoint(
				locationPoints)) {
			forkSprite.getBoundingBoxRelativeToWorld().isIntersect(
					bowlSprite.getBoundingBoxRelativeToWorld());
			// The fork follows the finger only while the touch stays inside its current bounds. A
			// fast drag that leaves the bounds stops moving it.
			forkSprite.setPosition(locationPoints);
		}
		return super.wyTouchesMoved(event);
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		// Lifting the finger pauses mixing. rotationLevel is kept, so the next touch on the fork
		// continues from the same level rather than restarting.
		Scheduler.getInstance().unschedule(mixingTimer);
		return true;
	}
}
