/*
 * Runs the salad's dressing step. The scene redraws the player's bowl and ingredients from
 * SharedGameData and shows a wobbling dressing button that opens a grid of dressings.
 * Util.gridModeCurrent is the shared flag the button, grid and cross handlers read and reset: 0
 * means no grid is open and 2 means the dressing grid is open. Picking an unlocked dressing stores
 * it as player.usedDressing and starts a chain of sprite actions. Each action ends in a CallFunc
 * naming the next callback; together they drop, tilt and sweep the bottle over the bowl twice
 * while progress timers and particles draw the pour. A locked dressing opens in-app billing
 * instead, and the soft back and next buttons lead to the ingredients and spice scenes.
 */
package com.alrenor.salad.maker.scenes;

import android.content.Intent;
import android.view.MotionEvent;

import com.apsalar.sdk.Apsalar;
import com.alrenor.salad.maker.MainActivity;
import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.layers.GridInterface;
import com.alrenor.salad.maker.layers.GridLayer;
import com.alrenor.salad.maker.util.ParticleSpices;
import com.alrenor.salad.maker.util.Util;
import com.tkxel.support.handlers.ActionHandler;
import com.tkxel.support.inappbilling.IABActivity;
import com.tkxel.support.interfaces.HudLayerInterface;
import com.tkxel.support.layers.HudLayer;
import com.tkxel.support.scenes.BaseScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ProgressBy;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.ZwoptexManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The grid layer calls back into onGridItemClick and onCrossButtonClick, and the HUD layer calls
 * the two soft button handlers.
 */
public class DressingSelectionScene extends BaseScene implements GridInterface, HudLayerInterface {
	private Sprite bowlSprite;
	/**
	 * Null until the dressing grid is first opened. After that it keeps pointing at the last grid
	 * made, even after that grid has been removed.
	 */
	private GridLayer gridLayer;
	private ActionHandler actionHandler;
	private Button dressingButton;
	/**
	 * A bottle sprite that stays hidden and disabled until replaceDressing shows it. Its enabled
	 * and visible state is how onDressingButtonClick tells whether a dressing has been applied.
	 */
	private Sprite dressingSprite;
	protected HudLayer hudLayer;
	/**
	 * Replaced by a new system on each of the two pours, so it always refers to the particles of
	 * the current pour.
	 */
	private ParticleSystem spiceParticles;
	
	
	/**
	 * Clears any dressing chosen on an earlier visit and resets the grid flag, so the scene always
	 * starts with no dressing and no grid open.
	 */
	public DressingSelectionScene() {
		Util.gridModeCurrent = 0;
		autoRelease(true);
		SharedGameData.getInstance().player.usedDressing = null;
		setContents();
	}
	
	/**
	 * Empty, like loadPostExecute: the whole scene is built synchronously in the constructor
	 * through setContents.
	 */
	@Override
	public void loadInBackground() {
	}

	@Override
	public void loadPostExecute() {
	}
	
	
	@Override
	protected boolean onBackButton() {
		// Goes back to the ingredients scene with a half-second push in from the left, before the
		// base class handles the back press.
		Director.getInstance().replaceScene( 
				(TransitionScene) LeftPushInTransition.make_2(0.5f, new IngredientsScene()).autoRelease());
		return super.onBackButton();
	}

	
	/**
	 * The order matters. actionHandler must exist before addDressingButton asks it for the wobble
	 * action, and hudLayer must exist before its visibility is set. addBowl must run before
	 * addDressing, which reads bowlSprite's width. The background is added before the bowl so it
	 * is drawn beneath it.
	 */
	public void setContents() {
		actionHandler = new ActionHandler();
		addHudLayer();
		hudLayer.updateHudObjectsVisibility(true, false, false, wySize.width/2, wySize.height/1.5f,"");
		hudLayer.setButtonsPositionY(100,100);
		setBackground();
		addBowl();
		addDressingButton();
		addDressing();
	}

	private void addBowl() {
		// Nothing is drawn when no bowl was chosen. The vegetable, meat and topping lists are read
		// only inside this branch.
		if (SharedGameData.getInstance().player.usedBowl != null) {
			bowlSprite = Sprite.make(SharedGameData.getInstance().player.usedBowl.getImageResourceId());
			// Centres the bowl horizontally and puts it 50 units below the vertical middle. For
			// example, on an 800-high screen its centre sits at y 350.
			bowlSprite.setPosition(wySize.width / 2, (wySize.height / 2) - 50);
			addChild(bowlSprite);
			bowlSprite.autoRelease(true);

			Sprite sp = null;
			
			/**
			 * Adds vegetables to the bowl.
			 */
			if (SharedGameData.getInstance().player.usedVegiList.size() > 0) {
				for (int i = 0; i < SharedGameData.getInstance().player.usedVegiList.size(); i++) {
					sp = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedVegiList.get(i).getImageResourceName());
					sp.setPosition(SharedGameData.getInstance().player.usedVegiList.get(i).getItemPosition());
					// Ingredients are children of the scene, not of the bowl, so their stored
					// positions are in scene coordinates. Z order 1 draws them above the bowl at
					// the default 0.
					addChild(sp,1);
					sp.autoRelease(true);																	
				}
			}
			
			/**
			 * Adds Meat sprite.
			 */
			if (SharedGameData.getInstance().player.usedMeatList.size() > 0) {
				for (int i = 0; i < SharedGameData.getInstance().player.usedMeatList.size(); i++) {
					sp = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedMeatList.get(i).getImageResourceName());
					sp.setPosition(SharedGameData.getInstance().player.usedMeatList.get(i).getItemPosition());
					addChild(sp,1);
					sp.autoRelease(true);																	
				}
			}
			
			if (SharedGameData.getInstance().player.usedToppingList.size() > 0) {
				for (int i = 0; i < SharedGameData.getInstance().player.usedToppingList.size(); i++) {
					sp = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedToppingList.get(i).getImageResourceName());
					sp.setPosition(SharedGameData.getInstance().player.usedToppingList.get(i).getItemPosition());
					addChild(sp,1);
					sp.autoRelease(true);																	
				}
			}		
		}
	}
	
	
	/**
	 * Adds next and back button.
	 */
	private void addHudLayer() {
		// The HUD holds the back and next buttons wired to this scene. Z order 15 plus
		// bringToFront keeps it above the bowl and ingredients.
		hudLayer = new HudLayer(this);
		hudLayer.setContents(
				"button_back_default.png", 
				"button_back_pressed.png",
				"button_next_default.png",
				"button_next_pressed.png", 
				"", 
				new WYColor3B(255, 255, 255), 
				40, 
				wySize.width - 30);
		addChild(hudLayer);
		hudLayer.setZOrder(15);
		hudLayer.autoRelease(true);
		bringToFront(hudLayer);
	}
	
	
	private void addDressing() {
		dressingSprite = ZwoptexManager.makeSprite("dressing_1.png");
		// The x coordinate is half the bowl's width, so this needs bowlSprite from addBowl. The
		// sprite is only a placeholder: replaceDressing gives it the chosen dressing's frame.
		dressingSprite.setPosition(bowlSprite.getWidth()/2,wySize.height/2);
		addChild(dressingSprite,1);
		dressingSprite.setEnabled(false);
		dressingSprite.setVisible(false);
		dressingSprite.autoRelease(true);
	}
	
	/**
	 * Sets background.
	 */
	private void setBackground() {
		Sprite backgroundSprite = ZwoptexManager.makeSprite("background_bowl.png");
		backgroundSprite.setPosition(wySize.width/2, wySize.height/2);
		backgroundSprite.setContentSize(wySize.width,wySize.height);
		backgroundSprite.setAutoFit(true);
		addChild(backgroundSprite);
		backgroundSprite.autoRelease(true);
	}

	/**
	 * Creates dressing button.
	 */
	private void addDressingButton() {
		// Both button states use the same image. The click is dispatched by method name, so
		// onDressingButtonClick must keep that exact name.
		dressingButton = Button.make(ZwoptexManager.makeSprite("button_dressing_default.png"),ZwoptexManager.makeSprite("button_dressing_default.png"),null,null, this, "onDressingButtonClick");
		// Places the button at the top centre with a 20-unit gap above it. For example, an
		// 800-high screen and a 100-high button give y = 800 - 50 - 20 = 730.
		dressingButton.setPosition(wySize.width/2, wySize.height-dressingButton.getHeight()/2-20);	
		addChild(dressingButton);
		dressingButton.autoRelease(true);
		// A repeating rotation from ActionHandler, which keeps the button wobbling until the scene
		// is left.
		dressingButton.runAction(actionHandler.getRepeatingRotateAction(0.3f, -10));
	}	
	
	
	/**
	 * Creates grid view
	 * 
	 * 
	 * @param mode
	 */
	private void makeGridView(int mode) {
		// Adjusts the HUD while the grid is up and drops any grid already shown, so only one grid
		// layer is live at a time.
		hudLayer.updateHudObjectsVisibility(false, false, true);
		if (gridLayer!=null) gridLayer.removeGridViewWithAction();
		gridLayer = new GridLayer(this);
		gridLayer.setPosition(0,wySize.height-120);
		addChild(gridLayer,25);
		gridLayer.autoRelease(true);
		// The layer is added at z 25 and then raised to 50 and brought to front, so the grid
		// covers the HUD, which sits at 15.
		gridLayer.setZOrder(50);
		bringToFront(gridLayer);
		// Only mode 2 sets the shared flag. Any other mode leaves Util.gridModeCurrent as the
		// caller left it, and the flag is set before populateGrid runs.
		switch (mode)
		{
			case 2:
				Util.gridModeCurrent = 2;
			break;			
		}
		gridLayer.populateGrid();
		// Slides the grid over half a second from y 700 to the origin. The move's end point
		// replaces the position set just above.
		MoveTo moveGridIn = MoveTo.make(0.5f, 0, 700, 0, 0);
		gridLayer.runAction(moveGridIn);
	}
	
	
	/**
	 * dressingIndex indexes SharedGameData.dressingsList, the same index onGridItemClick found by
	 * id. The bottle sprite takes that dressing's frame, is scaled to 70 percent and shown. The
	 * dressing's colour is copied onto player.usedDressing, which the pour steps later read for
	 * tinting.
	 */
	private void replaceDressing(int dressingIndex) {
		String resourceName = SharedGameData.getInstance().dressingsList.get(dressingIndex).getImageResourceName();
		dressingSprite.setDisplayFrame(ZwoptexManager.makeSprite(resourceName).makeFrame());
		dressingSprite.setEnabled(true);
		dressingSprite.setVisible(true);
		dressingSprite.scale(0.70f);
		SharedGameData.getInstance().player.usedDressing.setColor(SharedGameData.getInstance().dressingsList.get(dressingIndex).getColor());
		
		// The first step of the pour chain drops the bottle straight down over one second to
		// height/3.7. For example, on an 800-high screen that is about y 216. It then calls
		// moveActionCallback.
		IntervalAction actionMove = (IntervalAction)MoveTo.make(1.0f, dressingSprite.getPositionX(), dressingSprite.getPositionY(),dressingSprite.getPositionX(), wySize.height/3.7f).autoRelease();
		CallFunc actionMoveDone = (CallFunc)CallFunc.make(this,"moveActionCallback").autoRelease();
		Action sequenceMove=(IntervalAction)Sequence.make(actionMove,actionMoveDone).autoRelease();

		dressingSprite.runAction(sequenceMove);
	}
	
	private void setPouringParticleColor(float r,float g,float b) {
		// Maps 0–255 colour bytes to the 0–1 range the particle system takes, with alpha 1.0 and
		// four trailing zeros. For example, r = 255 gives 1.0 and r = 128 gives about 0.502. This
		// acts on the current spiceParticles field, so the field must be assigned first.
		spiceParticles.setStartColorVariance((r/255), (g/255), (b/255), 1.0f, 0, 0, 0, 0);
	}
	
	@Override
	public void onSoftBackButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		onBackButton();
	}

	@Override
	public void onSoftNextButtonClicked() {
		// Assumes the Director's context is MainActivity. It sets the flag on that activity's ads
		// handler before moving on.
		MainActivity mainActivity = (MainActivity) Director.getInstance().getContext();
		mainActivity.adsHandler.showMiddleInterstitial = true;
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		Director.getInstance().replaceScene( 
				(TransitionScene) RightPushInTransition.make_2(0.5f, new SpiceScene()).autoRelease());		
	}

	
	@Override
	public void onGridItemClick(String gridItemClicked) {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		// The grid is closed and the HUD restored whatever item was tapped, including a locked
		// one.
		gridLayer.removeGridViewWithAction();
		hudLayer.updateHudObjectsVisibility(true, false, false);
		hudLayer.setEnabled(true);
		int i = 0;
		// Only the dressing grid (mode 2) is handled. In any other mode the tap just closes the
		// grid, and the flag is reset to 0 below.
		switch (Util.gridModeCurrent)
		{
		case 2:
			for (i = 0;i<SharedGameData.getInstance().dressingsList.size();i++) {
				// The first dressing whose id matches ignoring case wins, and the loop stops
				// there. If no id matches, no dressing is chosen.
				if (SharedGameData.getInstance().dressingsList.get(i).getId().equalsIgnoreCase(gridItemClicked)) {
					if (SharedGameData.getInstance().dressingsList.get(i).isLocked())
					{
						// A locked dressing is not applied. The billing activity is opened for its
						// package, and usedDressing stays as it was.
						purchaseItem(SharedGameData.getInstance().dressingsList.get(i).getPackageId());
						break;														
					}
					else
					{
						SharedGameData.getInstance().player.usedDressing = SharedGameData.getInstance().dressingsList.get(i);
						JSONObject eventAttributes = new JSONObject();
						try {
							// The analytics value is the 1-based list position. For example, the
							// first dressing, i = 0, is sent as 1.
							eventAttributes.put("Dressing >", i+1);
							Apsalar.event("Dressing >",eventAttributes);
						} 
						catch (JSONException e) {
							e.printStackTrace();
						}
						replaceDressing(i);
						break;
					}
				}
			}
		break;
		}
		Util.gridModeCurrent = 0;
	}
	
	
	
	@Override
	public void onCrossButtonClick() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		// If no dressing was applied yet, the HUD is put back with its third flag on, the same
		// state onDressingButtonClick uses when closing the grid.
		if (SharedGameData.getInstance().player.usedDressing==null) {
			hudLayer.updateHudObjectsVisibility(true, false, true);
		}
		hudLayer.setEnabled(true);
		gridLayer.removeGridViewWithAction();		
		Util.gridModeCurrent = 0;
	}
	
	/**
	 * Works as a toggle. With the grid closed (flag 0), it opens the dressing grid and
	 * makeGridView sets the flag to 2. With the dressing grid open (flag 2), the first block
	 * removes it and the else branch sets the flag to 0.
	 */
	public void onDressingButtonClick() {
		
		//check if already a Grid is onscreen
		if (Util.gridModeCurrent!=0) {
			hudLayer.updateHudObjectsVisibility(true, false, true);
			hudLayer.setEnabled(true);
			gridLayer.removeGridViewWithAction();		
		}

		// The flag is cleared before makeGridView so the new grid starts from a closed state.
		// makeGridView then sets it to 2.
		if (Util.gridModeCurrent!=2) {
			Util.gridModeCurrent = 0;
			Apsalar.event("DressSelec_screen>Dressing_btn>Click");
			hudLayer.updateHudObjectsVisibility(false, false, true);
			makeGridView(2);
			SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		}
		else
		{
			Util.gridModeCurrent = 0;
		}
				
		// This is reached with the flag at 0 only when the grid was just closed. The full HUD then
		// returns if a dressing has already been applied.
		if (Util.gridModeCurrent==0) {
			if (dressingSprite.isEnabled() && dressingSprite.isVisible()) {
				hudLayer.updateHudObjectsVisibility(true, true, true);
			}
		}
	}
	
	private void purchaseItem(String itemId) {
		// Starts the billing activity on the Director's context, passing the package id under the
		// "item_id" extra. The scene stays as it is while that activity runs.
		Intent inAppBillingActivity = new Intent(Director.getInstance().getContext(), IABActivity.class);
		inAppBillingActivity.putExtra("item_id", itemId);
		Director.getInstance().getContext().startActivity(inAppBillingActivity);
	}

	
	/******************** 							CALLBACK  ACTIONS   	*************************/
	
	
	
	public void moveActionCallback() {
		// Second step of the chain. The HUD is changed and the dressing button disabled for the
		// rest of the pour, so the grid cannot be reopened mid-animation. The bottle bounces over
		// one second to height/2.6.
		hudLayer.updateHudObjectsVisibility(false, false, true);
		dressingButton.setEnabled(false);
		IntervalAction actionMove = actionHandler.getMoveBounceInAction(1.0f, dressingSprite.getPositionX(), dressingSprite.getPositionY(),dressingSprite.getPositionX(), wySize.height/2.6f,1);
		CallFunc actionMoveDone = CallFunc.make(this,"onBounceActionEnd");
		IntervalAction sequenceMove = (IntervalAction)Sequence.make(actionMove,actionMoveDone).autoRelease();
		dressingSprite.runAction(sequenceMove);
	}
	
	/**
	 * Third step: turns the bottle 90 degrees over 0.7 seconds, then calls rotateActionCallback.
	 */
	public void onBounceActionEnd() {
		IntervalAction actionRotate = (IntervalAction)RotateBy.make(0.7f, 90).autoRelease();
		CallFunc actionRotateDone = (CallFunc)CallFunc.make(this,"rotateActionCallback").autoRelease();
		Action sequenceRotate=(IntervalAction)Sequence.make(actionRotate,actionRotateDone).autoRelease();
		dressingSprite.runAction(sequenceRotate);
	}
	
	/**
	 * Fourth step: moves the bottle right over one second. The target x is width minus the
	 * sprite's height plus 35; for example, a 480-wide screen and a 150-high sprite give 365.
	 */
	public void rotateActionCallback() {
		IntervalAction actionMove = (IntervalAction)MoveTo.make(1.0f, dressingSprite.getPositionX(), dressingSprite.getPositionY(),wySize.width-dressingSprite.getHeight()+(35), wySize.height/2.6f).autoRelease();
		CallFunc actionMoveDone = (CallFunc)CallFunc.make(this,"moveActionEndCallback").autoRelease();
		Action sequenceMove=(IntervalAction)Sequence.make(actionMove,actionMoveDone).autoRelease();
		dressingSprite.runAction(sequenceMove);
	}


	/**
	 * Fifth step: tilts the bottle a further 20 degrees over 0.9 seconds, so it is turned 110
	 * degrees in all before the first pour.
	 */
	public void moveActionEndCallback() {
		IntervalAction actionRotate = (IntervalAction)RotateBy.make(0.9f, 20).autoRelease();
		CallFunc actionRotateDone = (CallFunc)CallFunc.make(this,"moveLeftActionCallback").autoRelease();
		Action sequenceRotate=(IntervalAction)Sequence.make(actionRotate,actionRotateDone).autoRelease();
		dressingSprite.runAction(sequenceRotate);
	}


	/**
	 * First pour. Over 10 seconds the bottle slides left to half its height minus 35, at
	 * height/2.5. A progress timer built from a tinted dressing sprite fills over the same 10
	 * seconds, and particles follow for 9.5 seconds. The bottle's CallFunc then starts
	 * MoveLeftEndedCallBack.
	 */
	public void moveLeftActionCallback() {
		IntervalAction actionMove = (IntervalAction)MoveTo.make(10.0f,dressingSprite.getPositionX()-20, dressingSprite.getPositionY(),dressingSprite.getHeight()/2-(35), wySize.height/2.5f).autoRelease();
		CallFunc actionMoveDone = (CallFunc)CallFunc.make(this,"MoveLeftEndedCallBack").autoRelease();
		Action sequenceMove=(IntervalAction)Sequence.make(actionMove,actionMoveDone).autoRelease();
		
		Sprite dressSprite = ZwoptexManager.makeSprite("dressing_white.png");
		dressSprite.setPosition(wySize.width/2,wySize.height/2.6f);
		// The source sprite is kept hidden. What shows is the ProgressTimer made from it, which is
		// revealed as its percentage rises.
		dressSprite.setVisible(false);
		bowlSprite.addChild(dressSprite,2);
		dressSprite.autoRelease(true);

		Sprite dressAlphaSprite = ZwoptexManager.makeSprite("dressing_alpha.png");
		dressAlphaSprite.setPosition(dressSprite.getWidth()/2, dressSprite.getHeight()/2);
		dressSprite.addChild(dressAlphaSprite,2);
		dressAlphaSprite.autoRelease(true);
		// The tint is applied only when usedDressing has a colour. Without one, the white sprite
		// keeps its own colours.
		if (SharedGameData.getInstance().player.usedDressing.getColor()!=null)
		{
			dressSprite.setColor(SharedGameData.getInstance().player.usedDressing.getColor());
		}
		
		ProgressTimer progress = ProgressTimer.make(dressSprite);
		progress.setStyle(4);
		progress.setPosition(wySize.width/2,wySize.height/3);
		addChild(progress, 1);
		progress.autoRelease(true);
		
		// Advances the timer by 100 over 10 seconds, so it goes from empty to full in step with
		// the bottle's 10-second move. It then calls shakeClockAction by name.
		ProgressBy pourProgressBy = ProgressBy.make(10, 100);
		pourProgressBy.autoRelease();		
		
		CallFunc shakeClockActionFunc = (CallFunc)CallFunc.make(this,"shakeClockAction").autoRelease();
		Sequence pourProgressSeq = (Sequence)Sequence.make(pourProgressBy,shakeClockActionFunc).autoRelease();
		
		// Assigned before setPouringParticleColor because that method reads this field.
		spiceParticles = ParticleSpices.make();
		spiceParticles.scale(0.2f);
		spiceParticles.setParticlePositionVariance(0, 0, 50, 60);		
		spiceParticles.setPosition(wySize.width-dressingSprite.getHeight()+80, wySize.height/2.8f);
		// Only blue is initialised here, and all three are assigned right after from the
		// dressing's colour.
		int red,green,blue=0;
		red = SharedGameData.getInstance().player.usedDressing.getColor().r;
		green = SharedGameData.getInstance().player.usedDressing.getColor().g;
		blue =  SharedGameData.getInstance().player.usedDressing.getColor().b;
		setPouringParticleColor(red,green,blue);
		
		addChild(spiceParticles,1);
		spiceParticles.autoRelease(true);
		
		// Moves the particles left over 9.5 seconds to half the bottle's height plus 20, so they
		// stop just before the bottle does.
		IntervalAction actionMoveParticles = (IntervalAction)MoveTo.make(9.5f,spiceParticles.getPositionX() , spiceParticles.getPositionY(),dressingSprite.getHeight()/2+20, wySize.height/2.8f).autoRelease();
		spiceParticles.runAction(actionMoveParticles);		
		progress.runAction(pourProgressSeq);
		dressingSprite.runAction(sequenceMove);
	}
	
	public void MoveLeftEndedCallBack() {
		// Sixth step: returns the bottle to the right edge over 0.7 seconds, but higher, at
		// height/1.6, for the second layer of dressing.
		IntervalAction actionMove = (IntervalAction)MoveTo.make(0.7f, dressingSprite.getPositionX(), dressingSprite.getPositionY(),wySize.width-dressingSprite.getHeight()+(35), wySize.height/1.6f).autoRelease();
		CallFunc actionMoveDone = (CallFunc)CallFunc.make(this,"moveForSecondDressing").autoRelease();
		Action sequenceMove=(IntervalAction)Sequence.make(actionMove,actionMoveDone).autoRelease();
		dressingSprite.runAction(sequenceMove);
	}

	/**
	 * Second pour, mirroring the first with a higher path. The bottle moves for 10 seconds and the
	 * particles for 11. The source sprite is scaled twice as large and its timer is placed at
	 * height/1.7. The bottle's CallFunc then starts MoveTopDressing.
	 */
	public void moveForSecondDressing() {
		IntervalAction actionMove = (IntervalAction)MoveTo.make(10.0f,dressingSprite.getPositionX()-20, dressingSprite.getPositionY()+15,dressingSprite.getHeight()/2-(35), wySize.height/1.55f).autoRelease();
		CallFunc actionMoveDone = (CallFunc)CallFunc.make(this,"MoveTopDressing").autoRelease();
		Action sequenceMove=(IntervalAction)Sequence.make(actionMove,actionMoveDone).autoRelease();

		Sprite dressSprite = ZwoptexManager.makeSprite("dressing_white.png");
		// This sprite's position is inside the bowl's own coordinates, a quarter of the bowl's
		// height up from its base, because it is added as the bowl's child.
		dressSprite.setPosition(bowlSprite.getWidth()/2,bowlSprite.getHeight()/4.1f);
		dressSprite.setVisible(false);
		bowlSprite.addChild(dressSprite,1);
		dressSprite.autoRelease(true);
		
		Sprite dressAlphaSprite = ZwoptexManager.makeSprite("dressing_alpha.png");
		dressAlphaSprite.setPosition(dressSprite.getWidth()/2, dressSprite.getHeight()/2);
		dressSprite.addChild(dressAlphaSprite,1);
		dressAlphaSprite.autoRelease(true);
		if (SharedGameData.getInstance().player.usedDressing.getColor()!=null)
		{
			dressSprite.setColor(SharedGameData.getInstance().player.usedDressing.getColor());
		}
		dressSprite.scale(2.0f);
		ProgressTimer progress = ProgressTimer.make(dressSprite);
		progress.setStyle(4);
		progress.setPosition(wySize.width/2,wySize.height/1.7f);
		addChild(progress, 1);
		progress.autoRelease(true);
		
		ProgressBy pourProgressBy = ProgressBy.make(10, 100);
		pourProgressBy.autoRelease();		
		
		CallFunc shakeClockActionFunc = (CallFunc)CallFunc.make(this,"shakeClockAction").autoRelease();
		Sequence pourProgressSeq = (Sequence)Sequence.make(pourProgressBy,shakeClockActionFunc).autoRelease();
		
		spiceParticles = ParticleSpices.make();
		spiceParticles.scale(0.2f);
		spiceParticles.setParticlePositionVariance(0, 0, 50, 60);		
		// The particles start 40 units right of and 20 below the bottle's current position, which
		// follows the bottle's spout rather than a fixed screen point as in the first pour.
		spiceParticles.setPosition(dressingSprite.getPositionX()+40 , dressingSprite.getPositionY()-20);
		int red,green,blue=0;
		red = SharedGameData.getInstance().player.usedDressing.getColor().r;
		green = SharedGameData.getInstance().player.usedDressing.getColor().g;
		blue =  SharedGameData.getInstance().player.usedDressing.getColor().b;
		setPouringParticleColor(red,green,blue);
		addChild(spiceParticles,1);
		spiceParticles.autoRelease(true);
		
		IntervalAction actionMoveParticles = (IntervalAction)MoveTo.make(11.0f,spiceParticles.getPositionX() , spiceParticles.getPositionY(),dressingSprite.getHeight()/2-20, dressingSprite.getPositionY()-10).autoRelease();
		spiceParticles.runAction(actionMoveParticles);		
		progress.runAction(pourProgressSeq);
		dressingSprite.runAction(sequenceMove);
	}


	
	/**
	 * Last step: flicks the bottle off the top of the screen in 0.3 seconds. The dressing button
	 * stays disabled, so a dressing is applied only once per visit, and the HUD is re-enabled so
	 * the player can go on.
	 */
	public void MoveTopDressing() {
		IntervalAction actionMove = (IntervalAction)MoveTo.make(0.3f, dressingSprite.getPositionX(), dressingSprite.getPositionY(),wySize.width/2, wySize.height+20).autoRelease();
		dressingSprite.runAction(actionMove);
		hudLayer.updateHudObjectsVisibility(true, true, true);
		dressingButton.setEnabled(false);
		hudLayer.updateHudObjectsVisibility(true, true, false);
		hudLayer.setEnabled(true);
	}
	
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Only passes the touch to BaseScene. All input here arrives through buttons and the grid.
		return super.wyTouchesBegan(event);
	}



}
