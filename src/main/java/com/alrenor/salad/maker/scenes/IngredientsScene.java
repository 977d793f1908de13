/*
 * Runs the ingredient step of the salad game: the chosen bowl is drawn, and three top buttons each
 * open a grid of vegetables, meat or toppings that slides in from above. Choosing an unlocked grid
 * item copies that catalog entry into the player's matching used list and adds a sprite the user
 * can drag. Choosing a locked item starts the billing activity instead. The static
 * Util.gridModeCurrent records which grid is open; the button handlers, makeGridView and
 * onGridItemClick read and reset it. Meat is enabled after the first vegetable and toppings after
 * the first meat, and the HUD flags follow these steps.
 */
package com.alrenor.salad.maker.scenes;

import android.content.Intent;
import android.view.MotionEvent;

import com.apsalar.sdk.Apsalar;
import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.layers.GridInterface;
import com.alrenor.salad.maker.layers.GridLayer;
import com.alrenor.salad.maker.model.DrawableItem;
import com.alrenor.salad.maker.model.Meat;
import com.alrenor.salad.maker.model.Toppings;
import com.alrenor.salad.maker.model.Vegi;
import com.alrenor.salad.maker.util.Util;
import com.tkxel.support.handlers.ActionHandler;
import com.tkxel.support.inappbilling.IABActivity;
import com.tkxel.support.interfaces.HudLayerInterface;
import com.tkxel.support.layers.HudLayer;
import com.tkxel.support.scenes.BaseScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IngredientsScene extends BaseScene implements HudLayerInterface, GridInterface {

	private HudLayer hudLayer;
	private Sprite bowlSprite;
	private Button vegiButton;
	private Button meatButton;
	private Button toppingsButton;
	private GridLayer gridLayer;
	private ActionHandler actionHandler;

	/**
	 * Set once any sprite is hit during a move and not cleared afterwards, so later moves keep
	 * dragging the last selected sprite.
	 */
	private boolean isTouched;

	/**
	 * The four margins bound the drag area in GL coordinates, exclusive on every side: x from 20
	 * to 440, y from 200 to 540.
	 */
	private final int MARGIN_LEFT = 20;
	private final int MARGIN_RIGHT = 440;
	private final int MARGIN_TOP = 540;
	private final int MARGIN_BOTTOM = 200;
	private ArrayList<DrawableItem> drawableItemList;
	/**
	 * Stays -1 until a move lands on an item sprite.
	 */
	private int selectedIndex;

	/**
	 * Clearing the player's three used lists means each entry into this scene starts an empty
	 * salad, while the bowl choice is kept.
	 */
	public IngredientsScene() {
		super();
		Util.gridModeCurrent = 0;
		actionHandler = new ActionHandler();
		autoRelease(true);
		selectedIndex = -1;

		drawableItemList = new ArrayList<DrawableItem>();

		SharedGameData.getInstance().player.usedVegiList.clear();
		SharedGameData.getInstance().player.usedMeatList.clear();
		SharedGameData.getInstance().player.usedToppingList.clear();
		setContents();
	}

	@Override
	public void loadInBackground() {

	}

	@Override
	public void loadPostExecute() {

	}

	/**
	 * Replaces the scene rather than popping it, with the bowl selection screen sliding in from
	 * the left over 0.5 s.
	 */
	@Override
	protected boolean onBackButton() {
		Director.getInstance().replaceScene(
				(TransitionScene) LeftPushInTransition.make_2(0.5f, new BowlSelectionScene())
						.autoRelease());
		return super.onBackButton();
	}

	/**
	 * Children are added in this order, so the background draws under the HUD, bowl and buttons.
	 */
	private void setContents() {
		setTouchEnabled(true);
		setBackground();
		addHudLayer();
		addBowl();
		addButtonsOnTop();
	}

	private void addBowl() {
		// With no bowl chosen, no bowl sprite is created and bowlSprite stays null.
		if (SharedGameData.getInstance().player.usedBowl != null) {
			bowlSprite = Sprite.make(SharedGameData.getInstance().player.usedBowl
					.getImageResourceId());
			// Centered horizontally and 40 units below the vertical middle.
			bowlSprite.setPosition(wySize.width / 2, wySize.height / 2 - 40);
			addChild(bowlSprite);
			bowlSprite.autoRelease(true);
		}
	}

	private void addHudLayer() {
		hudLayer = new HudLayer(this);
		hudLayer.setContents("button_back_default.png",
				"button_back_pressed.png", "button_next_default.png",
				"button_next_pressed.png", "bready.ttf", new WYColor3B(255,
						255, 255), 40, wySize.width - 30);
		hudLayer.setButtonsPositionY(100, 100);
		addChild(hudLayer);
		hudLayer.setZOrder(15);
		hudLayer.autoRelease(true);
		bringToFront(hudLayer);
	}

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
	 * Only the vegetable button starts enabled and animated; meat and toppings are disabled at the
	 * end and enabled by addVegi and addMeat.
	 */
	private void addButtonsOnTop() {

		vegiButton = Button.make(
				ZwoptexManager.makeSprite("button_vegi_default.png"),
				ZwoptexManager.makeSprite("button_vegi_default.png"),
				null, null, IngredientsScene.this, "onVegiButtonClick");
		// Left edge flush with the screen edge; the toppings button further down sits 10 units
		// past the right edge.
		vegiButton.setPosition(vegiButton.getWidth() / 2, wySize.height
				- vegiButton.getHeight() / 2 - 28);
		addChild(vegiButton);
		vegiButton.autoRelease(true);
		// Fades in from opacity 0 to 255 over 2 s while a repeating rotation runs alongside.
		vegiButton.runAction((Action) FadeTo.make(2f, 0, 255).autoRelease());
		vegiButton
				.runAction(actionHandler.getRepeatingRotateAction(0.35f, 15));

		meatButton = Button.make(
				ZwoptexManager
						.makeSprite("button_meat_default.png"),
				ZwoptexManager
						.makeSprite("button_meat_default.png"), null, null,
				IngredientsScene.this, "onMeatButtonClick");
		meatButton.setPosition(wySize.width / 2 - 2, wySize.height
				- meatButton.getHeight() / 2 - 38);
		addChild(meatButton);
		meatButton.autoRelease(true);

		toppingsButton = Button.make(ZwoptexManager
				.makeSprite("button_toppings_default.png"),
				ZwoptexManager
						.makeSprite("button_toppings_default.png"), null,
				null, IngredientsScene.this, "onToppingsButtonClick");
		toppingsButton.setPosition(wySize.width - toppingsButton.getWidth() / 2
				+ 10, wySize.height - toppingsButton.getHeight() / 2 - 30);
		addChild(toppingsButton);
		toppingsButton.autoRelease(true);

		meatButton.setEnabled(false);
		toppingsButton.setEnabled(false);
	}

	// Grid modes: 0 = no grid open, 3 = vegetables, 4 = meat, 5 = toppings
	private void makeGridView(int gridUiMode) {

		// The HUD controls are hidden while a grid is open; onGridItemClick and onCrossButtonClick
		// restore them.
		hudLayer.updateHudObjectsVisibility(false, false, false);

		if (gridLayer != null) {
			gridLayer.removeGridViewWithAction();
		}

		// A new grid layer is built on every call, and any earlier one is first removed with its
		// animation.
		gridLayer = new GridLayer(this);
		gridLayer.setPosition(0f, wySize.height - 120f);
		addChild(gridLayer, 25);
		gridLayer.autoRelease(true);
		gridLayer.setZOrder(50);
		bringToFront(gridLayer);

		// Any mode other than 3, 4 or 5 leaves Util.gridModeCurrent unchanged, and callers set it
		// to 0 beforehand.
		switch (gridUiMode) {
		case 3: {
			Util.gridModeCurrent = 3;

		}
			break;
		case 4: {
			Util.gridModeCurrent = 4;

		}
			break;
		case 5: {
			Util.gridModeCurrent = 5;

		}
			break;

		default:
			break;
		}

		// The mode is set before populateGrid is called.
		gridLayer.populateGrid();

		// Runs a 0.5 s MoveTo with start (0, 700) and end (0, 0).
		MoveTo moveGridIn = MoveTo.make(0.5f, 0, 700, 0f, 0f);
		gridLayer.runAction(moveGridIn);
	}

	/**
	 * positionId indexes SharedGameData.vegiList directly, so an out-of-range value throws
	 * IndexOutOfBoundsException from ArrayList.get.
	 */
	public void addVegi(int positionId) {
		Util.gridModeCurrent = 0;

		Vegi vegiItem = new Vegi(SharedGameData.getInstance().vegiList.get(
				positionId).getId(), SharedGameData.getInstance().vegiList
				.get(positionId).getName(),
				SharedGameData.getInstance().vegiList.get(positionId)
						.getImageName(),
				SharedGameData.getInstance().vegiList.get(positionId)
						.isLocked(),
				SharedGameData.getInstance().vegiList.get(positionId)
						.getPackagePrice(),
				SharedGameData.getInstance().vegiList.get(positionId)
						.getPackageId());

		// Placed at two thirds of the width and a quarter of the height; with a 480×800 screen
		// this is (320, 200).
		vegiItem.setPositionX(wySize.width / 1.5f);
		vegiItem.setPositionY(wySize.height / 4f);

		drawableItemList
				.add(new DrawableItem(vegiItem));

		drawableItemList.get(drawableItemList.size() - 1).itemSprite
				.setPosition(wySize.width / 1.5f, wySize.height / 4f);

		addChild(drawableItemList.get(drawableItemList.size() - 1)
				.itemSprite, 1);
		drawableItemList.get(drawableItemList.size() - 1).itemSprite
				.autoRelease(true);

		// The player's list entry gets the same position as the sprite, so the salad layout can be
		// read back later.
		SharedGameData.getInstance().player.usedVegiList.add(vegiItem);

		SharedGameData.getInstance().player.usedVegiList.get(
				SharedGameData.getInstance().player.usedVegiList.size() - 1)
				.setItemPosition(wySize.width / 1.5f, wySize.height / 4f);

		// The second flag stays false until the toppings button is enabled, meaning a meat has
		// already been added.
		hudLayer.updateHudObjectsVisibility(true, false, true);
		// Only the first vegetable enables meat and starts its fade-in and wobble; the guard keeps
		// later additions from stacking more actions.
		if (!meatButton.isEnabled()) {
			meatButton.setEnabled(true);
			meatButton.runAction((Action) FadeTo.make(2f, 0, 255).autoRelease());
			meatButton.runAction(actionHandler.getRepeatingRotateAction(0.25f,
					5));
		}

		if (toppingsButton.isEnabled()) {
			hudLayer.updateHudObjectsVisibility(true, true, true);
		}

	}

	public void addMeat(int positionId) {
		Util.gridModeCurrent = 0;

		Meat meatItem = new Meat(SharedGameData.getInstance().meatsList.get(
				positionId).getId(), SharedGameData.getInstance().meatsList.get(
				positionId).getName(),
				SharedGameData.getInstance().meatsList.get(positionId)
						.getImageName(),
				SharedGameData.getInstance().meatsList.get(positionId)
						.isLocked(),
				SharedGameData.getInstance().meatsList.get(positionId)
						.getPackagePrice(),
				SharedGameData.getInstance().meatsList.get(positionId)
						.getPackageId());

		// The model is given (width/2, height/2), while the sprite and the stored item position
		// both use (width/1.7, height/2), about (282, 400) on a 480×800 screen.
		meatItem.setPositionX(wySize.width / 2f);
		meatItem.setPositionY(wySize.height / 2f);

		drawableItemList.add(new DrawableItem(
				meatItem));

		drawableItemList.get(drawableItemList.size() - 1).itemSprite
				.setPosition(wySize.width / 1.7f, wySize.height / 2f);

		addChild(drawableItemList.get(drawableItemList.size() - 1)
				.itemSprite, 1);
		drawableItemList.get(drawableItemList.size() - 1).itemSprite
				.autoRelease(true);

		SharedGameData.getInstance().player.usedMeatList.add(meatItem);
		SharedGameData.getInstance().player.usedMeatList.get(
				SharedGameData.getInstance().player.usedMeatList.size() - 1)
				.setItemPosition(wySize.width / 1.7f, wySize.height / 2f);

		hudLayer.updateHudObjectsVisibility(true, false, true);

		// This check runs before toppings is enabled below, so the first meat leaves the HUD at
		// (true, false, true). It reaches (true, true, true) on a later meat or any topping.
		if (toppingsButton.isEnabled()) {
			hudLayer.updateHudObjectsVisibility(true, true, true);
		}

		if (!toppingsButton.isEnabled()) {
			toppingsButton.setEnabled(true);
			toppingsButton.runAction((Action) FadeTo.make(2f, 0, 255).autoRelease());
			toppingsButton.runAction(actionHandler.getRepeatingRotateAction(
					0.25f, 5));
		}
	}

	public void addToppings(int positionId) {
		Util.gridModeCurrent = 0;

		Toppings toppingItem = new Toppings(SharedGameData.getInstance().toppingsList.get(positionId).getId(),
				SharedGameData.getInstance().toppingsList.get(positionId).getName(),
				SharedGameData.getInstance().toppingsList.get(positionId).getImageName(),
				SharedGameData.getInstance().toppingsList.get(positionId).isLocked(),
				SharedGameData.getInstance().toppingsList.get(positionId).getPackagePrice(),
				SharedGameData.getInstance().toppingsList.get(positionId).getPackageId());

		toppingItem.setPositionX(wySize.width / 2f);
		toppingItem.setPositionY(wySize.height / 2f);

		drawableItemList.add(new DrawableItem(
				toppingItem));

		drawableItemList.get(drawableItemList.size() - 1).itemSprite
				.setPosition(wySize.width / 1.7f, wySize.height / 2f);

		addChild(drawableItemList.get(drawableItemList.size() - 1)
				.itemSprite, 1);
		drawableItemList.get(drawableItemList.size() - 1).itemSprite
				.autoRelease(true);

		SharedGameData.getInstance().player.usedToppingList.add(toppingItem);
		SharedGameData.getInstance().player.usedToppingList.get(
				SharedGameData.getInstance().player.usedToppingList.size() - 1)
				.setItemPosition(wySize.width / 1.7f, wySize.height / 2f);

		// Adding a topping always shows all three HUD objects.
		hudLayer.updateHudObjectsVisibility(true, true, true);

	}

	@Override
	public void onSoftBackButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		onBackButton();
	}

	@Override
	public void onSoftNextButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		Director.getInstance().replaceScene(
				(TransitionScene) RightPushInTransition.make_2(0.5f,
						new DressingSelectionScene()).autoRelease());
	}

	/**
	 * Closes the grid and restores the HUD. It then searches the catalog for the open mode,
	 * matching the id case-insensitively and stopping at the first match. If no id matches,
	 * nothing is added or bought.
	 */
	@Override
	public void onGridItemClick(String id) {
		gridLayer.removeGridViewWithAction();
		hudLayer.updateHudObjectsVisibility(true, toppingsButton.isEnabled(), true);
		hudLayer.setEnabled(true);
		switch (Util.gridModeCurrent) {
		case 0: {

		}
			break;
		case 3: {
			for (int i = 0; i < SharedGameData.getInstance().vegiList.size(); i++) {
				if (SharedGameData.getInstance().vegiList.get(i).getId()
						.equalsIgnoreCase(id)) {

					if (SharedGameData.getInstance().vegiList.get(i).isLocked()) {
						purchaseItem(SharedGameData.getInstance().vegiList.get(
								i).getPackageId());
					} else {
						JSONObject eventAttributes = new JSONObject();
						try {
							// The analytics value is the 1-based catalog position, so index 0 is
							// reported as 1.
							eventAttributes.put("Vegi >", i + 1);
							Apsalar.event("Vegi >", eventAttributes);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						addVegi(i);
					}
					break;

				}
			}
		}
			break;
		case 4: {
			for (int i = 0; i < SharedGameData.getInstance().meatsList.size(); i++) {
				if (SharedGameData.getInstance().meatsList.get(i).getId()
						.equalsIgnoreCase(id)) {

					if (SharedGameData.getInstance().meatsList.get(i).isLocked()) {
						purchaseItem(SharedGameData.getInstance().meatsList.get(
								i).getPackageId());
					} else {
						JSONObject eventAttributes = new JSONObject();
						try {
							eventAttributes.put("Meat >", i + 1);
							Apsalar.event("Meat >", eventAttributes);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						addMeat(i);
					}
					break;

				}
			}
		}
			break;
		case 5: {
			for (int i = 0; i < SharedGameData.getInstance().toppingsList.size(); i++) {
				if (SharedGameData.getInstance().toppingsList.get(i).getId()
						.equalsIgnoreCase(id)) {

					if (SharedGameData.getInstance().toppingsList.get(i)
							.isLocked()) {
						purchaseItem(SharedGameData.getInstance().toppingsList
								.get(i).getPackageId());
					} else {
						JSONObject eventAttributes = new JSONObject();
						try {
							eventAttributes.put("Toppings >", i + 1);
							Apsalar.event("Toppings >", eventAttributes);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						addToppings(i);
					}
					break;

				}
			}
		}
			break;
		}
		// Reset after handling so the next top-button press opens a grid instead of toggling one
		// closed.
		Util.gridModeCurrent = 0;
	}

	/**
	 * Closes the grid without choosing anything and returns the HUD to its state before the grid
	 * opened.
	 */
	@Override
	public void onCrossButtonClick() {
		hudLayer.updateHudObjectsVisibility(true, toppingsButton.isEnabled(), true);
		hudLayer.setEnabled(true);
		gridLayer.removeGridViewWithAction();
		Util.gridModeCurrent = 0;
	}

	/**
	 * Acts as a toggle. Any open grid is closed first. If the vegetable grid was the one open, it
	 * stays closed; otherwise the vegetable grid opens. For example, with meat open (4), the meat
	 * grid closes and the vegetable grid opens.
	 */
	public void onVegiButtonClick() {

		if (Util.gridModeCurrent != 0) {
			hudLayer.updateHudObjectsVisibility(true, toppingsButton.isEnabled(), true);
			hudLayer.setEnabled(true);
			gridLayer.removeGridViewWithAction();
		}

		if (Util.gridModeCurrent != 3) {
			Util.gridModeCurrent = 0;
			Apsalar.event("MixIng_screen>Vegi_btn>Click");
			makeGridView(3);
		} else {
			Util.gridModeCurrent = 0;
		}
	}

	/**
	 * Same toggle as onVegiButtonClick, using mode 4 and the meat grid.
	 */
	public void onMeatButtonClick() {

		if (Util.gridModeCurrent != 0) {
			hudLayer.updateHudObjectsVisibility(true, toppingsButton.isEnabled(), true);
			hudLayer.setEnabled(true);
			gridLayer.removeGridViewWithAction();
		}

		if (Util.gridModeCurrent != 4) {
			Util.gridModeCurrent = 0;
			Apsalar.event("MixIng_screen>Maet_btn>Click");
			makeGridView(4);
		} else {
			Util.gridModeCurrent = 0;
		}

	}

	/**
	 * Same toggle as onVegiButtonClick, using mode 5 and the toppings grid.
	 */
	public void onToppingsButtonClick() {

		if (Util.gridModeCurrent != 0) {
			hudLayer.updateHudObjectsVisibility(true, toppingsButton.isEnabled(), true);
			hudLayer.setEnabled(true);
			gridLayer.removeGridViewWithAction();
		}

		if (Util.gridModeCurrent != 5) {
			Util.gridModeCurrent = 0;
			Apsalar.event("MixIng_screen>Toppings_btn>Click");
			makeGridView(5);
		} else {
			Util.gridModeCurrent = 0;
		}
	}

	/**
	 * Opens the billing screen for the given package.
	 */
	private void purchaseItem(String packageID) {
		Intent intent = new Intent(Director.getInstance().getContext(),
				IABActivity.class);
		// The package id travels under the "item_id" extra, and the engine's context starts the
		// activity.
		intent.putExtra("item_id", packageID);
		Director.getInstance().getContext().startActivity(intent);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		return super.wyTouchesBegan(event);
	}

	/**
	 * Converts the touch to GL coordinates, with the origin at bottom left. The first item in list
	 * order whose world bounding box contains the point is selected, so older items win where
	 * sprites overlap.
	 */
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint locPoint = Director.getInstance().convertToGL(event.getX(),
				event.getY());

		for (int i = 0; i < drawableItemList.size(); i++) {
			if (drawableItemList.get(i).itemSprite
					.getBoundingBoxRelativeToWorld().containsPoint(locPoint)) {
				selectedIndex = i;
				isTouched = true;
				break;
			}
		}

		// A point outside the margins, for example x = 500, leaves the sprite at its last valid
		// position instead of clamping it.
		if (isTouched) {
			if (locPoint.x > MARGIN_LEFT && locPoint.x < MARGIN_RIGHT
					&& locPoint.y > MARGIN_BOTTOM && locPoint.y < MARGIN_TOP) {
				drawableItemList.get(selectedIndex).itemSprite
						.setPosition(locPoint);
				drawableItemList.get(selectedIndex).item
						.setItemPosition(locPoint.x, locPoint.y);
			}
		}

		// Always returns true, so the scene claims every move event.
		return true;
	}

}
