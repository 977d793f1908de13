/*
 * Shows the finished salad and lets the player shake salt, then pepper, over it, after which the
 * HUD changes and the next button action starts. The constructor calls setContents, which builds
 * the HUD, background, chosen bowl, ingredients and dressing from SharedGameData, and starts the
 * salt shaker wobbling. Each shaker runs a chain of engine actions whose CallFunc steps call the
 * next public method by name: a touch drop, a tilt, a sweep with particles and a fading poured
 * layer, then a tilt back and a bounce off screen. The flags isSaltAdded, isPepperAdded and
 * isPouring, plus the shared spiceParticles field, keep salt before pepper and refuse a second tap
 * mid-pour.
 */
package com.alrenor.salad.maker.scenes;

import android.view.MotionEvent;

import com.alrenor.salad.maker.MainActivity;
import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.util.ParticleSpicesSalt;
import com.tkxel.support.handlers.ActionHandler;
import com.tkxel.support.interfaces.HudLayerInterface;
import com.tkxel.support.layers.HudLayer;
import com.tkxel.support.scenes.BaseScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.ZwoptexManager;

// Scene where the user adds salt and pepper to the salad
public class SpiceScene extends BaseScene implements HudLayerInterface
{
	// Bowl Sprite
	private Sprite bowlSprite;
	
	// Salt + Pepper Sprite
	private Sprite saltSprite;
	/**
	 * Starts wobbling only once the salt has finished; its drop target reuses the salt shaker's x.
	 */
	private Sprite pepperSprite;
	/**
	 * Fades in over the bowl once the salt tilt ends, drawn at z 2 above the ingredients and
	 * dressing at z 1.
	 */
	private Sprite pouredSaltSprite;
	
	// Spices Particles
	private ParticleSystem spiceParticles;
	
	// Poured Spices Sprites
	private Sprite pouredPepperSprite;
	
	// Constructor
	public SpiceScene()
	{
		autoRelease(true);
		setContents();
	}

	@Override
	public void loadInBackground()
	{
	}

	@Override
	public void loadPostExecute()
	{
	}
	
	//////////////////////// Event Handling ////////////////////
	//------------------------------------------------------//
	// Back Event Handling 
	@Override
	protected boolean onBackButton()
	{	
		// Returns to the dressing choice with a 0.5 s left push before the base class handles the
		// press; onSoftBackButtonClicked also routes here.
		Director.getInstance().replaceScene(
				(TransitionScene) LeftPushInTransition.make_2(0.5f, new DressingSelectionScene()).autoRelease());
		return super.onBackButton();
	}

	//------------------------------------------------------//
		
	////////////////////////////////////////////////////////////

	/////////////////////// Others ////////////////////////
	// Set All contents of Scene
	protected HudLayer hudLayer;
	/**
	 * Supplies the repeating wobble and the bounce moves used for both shakers.
	 */
	private ActionHandler actionHandler;
	
	public void setContents()
	{
		// Touch must be on for wyTouchesBegan to receive taps on the shakers.
		setTouchEnabled(true);
		actionHandler = new ActionHandler();
		
		// Add Layers //
		addHudLayer();
		// Needs hudLayer, which addHudLayer has just created, so the order of these two calls
		// matters.
		hudLayer.updateHudObjectsVisibility(true, false, false, wySize.width/2, wySize.height/1.5f,"");
		hudLayer.setButtonsPositionY(100f, 100f);
		
		// Set Background
		setBackground();
		
		// Add Bowl
		addBowl();
			
		// Add Salt and Pepper
		addSaltPepperOnTop();
		
		// Add Dressing
		addDressing();
		
		// Show InterstitialAds
		showInterstitialAds();
	}
	
	// Set Color For Particle System
	private void setPouringParticleColor(float r, float g, float b)
	{
		// Converts 0–255 channel values to the 0–1 range, passing 1 and then four zeros for the
		// remaining values; rotateActionCallback passes 0,0,0, so each of the first three becomes
		// 0. It acts on the field, so it is only valid after spiceParticles holds the new system.
		spiceParticles.setStartColorVariance(r/255f, g/255f, b/255f, 1, 0, 0, 0, 0);
	}
	
	// Add HudLayer
	private void addHudLayer()
	{
		hudLayer = new HudLayer(this);
		hudLayer.setContents("button_back_default.png", "button_back_pressed.png", 
				"button_next_default.png", "button_next_pressed.png", 
				"", new WYColor3B(255, 255, 255), 
				40f, wySize.width - 30f);
		
		addChild(hudLayer);
		// z 15 keeps the HUD above every other child added here, whose highest z is 3.
		hudLayer.setZOrder(15);
		hudLayer.autoRelease(true);
		bringToFront(hudLayer);
	}

	// Add Salt and Pepper
	private void addSaltPepperOnTop()
	{
		// Add Salt Sprite
		saltSprite = ZwoptexManager.makeSprite("spice_salt.png");
		// Sets the position one sprite width in from the left edge and 20 px below the top; for a
		// 60×90 sprite that is (70, H−110).
		saltSprite.setPosition(saltSprite.getWidth() + 10, wySize.height - saltSprite.getHeight() - 20);
		addChild(saltSprite, 3);
		saltSprite.autoRelease(true);
		// At first only the salt wobbles; wyTouchesBegan stops this wobble when the salt is
		// tapped.
		saltSprite.runAction(actionHandler.getRepeatingRotateAction(0.2f, 10));
		
		// Add pepper Sprite
		pepperSprite = ZwoptexManager.makeSprite("spice_pepper.png");
		// The y uses the salt sprite's height, so both shakers sit on the same row.
		pepperSprite.setPosition(wySize.width - pepperSprite.getWidth() - 10, wySize.height - saltSprite.getHeight() - 20);
		addChild(pepperSprite, 3);
		pepperSprite.autoRelease(true);
	}

	// Set Background
	private void setBackground()
	{
		Sprite backgroundSprite = ZwoptexManager.makeSprite("background_bowl.png");
		backgroundSprite.setPosition(wySize.width/2, wySize.height/2);
		// Stretches the background to the full screen size before auto-fitting it.
		backgroundSprite.setContentSize(wySize.width, wySize.height);
		backgroundSprite.setAutoFit(true);
		addChild(backgroundSprite);
		backgroundSprite.autoRelease(true);
	}
	
	
	// Review User Selections //
	// Add Selected Bowl
	private void addBowl()
	{
		// With no bowl chosen, neither the bowl nor any ingredient is drawn.
		if(SharedGameData.getInstance().player.usedBowl != null)
		{
			// Add Bowl Sprite
			bowlSprite = Sprite.make(SharedGameData.getInstance().player.usedBowl.getImageResourceId());
			bowlSprite.setPosition(wySize.width/2, wySize.height/2 - 50);
			addChild(bowlSprite);
			bowlSprite.autoRelease(true);
			
			// Add Selected Vegetables, Meat and Toppings
			int i;
			// Vegetables
			if(SharedGameData.getInstance().player.usedVegiList.size() >= 0)
			{
				// Each chosen vegetable is drawn at its own stored position at z 1, above the bowl
				// at the default z and below the shakers at z 3.
				for(i = 0 ; i < SharedGameData.getInstance().player.usedVegiList.size();i++)
				{
					Sprite itemSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedVegiList.get(i).getImageResourceName());
					itemSprite.setPosition(SharedGameData.getInstance().player.usedVegiList.get(i).getItemPosition());
					addChild(itemSprite,1);
					itemSprite.autoRelease(true);
				}
			}
			
			// Meat
			if(SharedGameData.getInstance().player.usedMeatList.size() >= 0)
			{
				// Meat items follow the same pattern as the vegetables, drawn at the same z.
				for(i = 0 ; i < SharedGameData.getInstance().player.usedMeatList.size();i++)
				{
					Sprite itemSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedMeatList.get(i).getImageResourceName());
					itemSprite.setPosition(SharedGameData.getInstance().player.usedMeatList.get(i).getItemPosition());
					addChild(itemSprite,1);
					itemSprite.autoRelease(true);
				}
			}
			
			// Topping
			if(SharedGameData.getInstance().player.usedToppingList.size() >= 0)
			{
				// Toppings follow the same pattern, each at its stored position.
				for(i = 0 ; i < SharedGameData.getInstance().player.usedToppingList.size();i++)
				{
					Sprite itemSprite = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedToppingList.get(i).getImageResourceName());
					itemSprite.setPosition(SharedGameData.getInstance().player.usedToppingList.get(i).getItemPosition());
					addChild(itemSprite,1);
					itemSprite.autoRelease(true);
				}
			}
		}
	}
	
	// Add Selected Dressing
	private void addDressing()
	{
		// Draws two tinted dressing layers, one at H/1.7 and one at H/3, and only when a dressing
		// was chosen.
		if(SharedGameData.getInstance().player.usedDressing != null)
		{
			// Add DressinSprite1
			Sprite dressSprite1 = ZwoptexManager.makeSprite("dressing_white.png");
			dressSprite1.setPosition(wySize.width/2, wySize.height/1.7f);
			addChild(dressSprite1, 1);
			dressSprite1.autoRelease(true);
			
			// Add Dressing Alpha Sprite
			Sprite dressAlphaSprite1 = ZwoptexManager.makeSprite("dressing_alpha.png");
			// Places the overlay at the parent's centre in the parent's local coordinates, so it
			// moves with the parent; a 200×120 dressing sprite gives (100, 60).
			dressAlphaSprite1.setPosition(dressSprite1.getWidth() / 2, dressSprite1.getHeight() / 2);
			dressSprite1.addChild(dressAlphaSprite1, 1);
			dressAlphaSprite1.autoRelease(true);
			// Tints the white dressing image with the chosen dressing's color.
			dressSprite1.setColor(SharedGameData.getInstance().player.usedDressing.getColor());

			// Add Dressing Sprite
			Sprite dressSprite = ZwoptexManager.makeSprite("dressing_white.png");
			dressSprite.setPosition(wySize.width/2, wySize.height/3);
			addChild(dressSprite, 1);
			dressSprite.autoRelease(true);
			
			// Add Dressing Alpha Sprite
			Sprite dressAlphaSprite = ZwoptexManager.makeSprite("dressing_alpha.png");
			dressAlphaSprite.setPosition(dressSprite.getWidth() / 2, dressSprite.getHeight() / 2);
			dressSprite.addChild(dressAlphaSprite, 1);
			dressAlphaSprite.autoRelease(true);
			dressSprite.setColor(SharedGameData.getInstance().player.usedDressing.getColor());
		}
	}
	
	// Show Interstitial Ads
	private void showInterstitialAds()
	{
		// Show InterstitialAds 
		if(((MainActivity)Director.getInstance().getContext()).adsHandler.showMiddleInterstitial == true){
			((MainActivity)Director.getInstance().getContext()).adsHandler.showMiddleInterstitial = false;
			((MainActivity)Director.getInstance().getContext()).adsHandler.showChartBoostInterstitial("cb_middle_game");
			((MainActivity)Director.getInstance().getContext()).adsHandler.showOverlayNuttyAd();
		}	
	}
	
	//-------------------------------------------------//
	// Actions callback //
	// callback on user drop the salt //
	public void onAddSaltActionEnd()
	{
		// Update Hud Layer
		hudLayer.updateHudObjectsVisibility(true, false, true);
		
		// Rotate sprite Action
		IntervalAction rotateAction = (IntervalAction) RotateBy.make(0.4f, 90f).autoRelease();
		// The callback is looked up by its name string, so onRotateActionEnd must keep that exact
		// name and stay public.
		CallFunc rotateCallBack = (CallFunc) CallFunc.make(this, "onRotateActionEnd").autoRelease();
		IntervalAction makeSequence = (IntervalAction) Sequence.make(rotateAction, rotateCallBack).autoRelease();
		// The 90° tilt runs after the drop started in wyTouchesBegan has brought the shaker beside
		// the bowl.
		saltSprite.runAction(makeSequence);
	}
	
	// callBack onRotate Action
	public void onRotateActionEnd()
	{
		// Add Poured Salt Sprite into Bowl //
		pouredSaltSprite = ZwoptexManager.makeSprite("spice_salt_bowl.png");
		// Centred horizontally at H/2.6 and starting fully transparent, since the fade runs from 0
		// to 255.
		pouredSaltSprite.setPosition(wySize.width/2, wySize.height/2.6f);
		addChild(pouredSaltSprite,2);
		pouredSaltSprite.autoRelease(true);

		// Fade in the Poured Salt //
		IntervalAction fadeAction = FadeTo.make(8, 0, 255);
		
		// Shift the Sprite over the Bowl
		IntervalAction moveAction = (IntervalAction) MoveTo.make(4f, saltSprite.getHeight(), wySize.height/2,
				wySize.width - saltSprite.getHeight() - 30, wySize.height/2f).autoRelease();
		// The reverse brings the shaker back to where the sweep began, so onReverseCallBack runs
		// only after both 4 s legs, 8 s in all.
		IntervalAction reverseMoveAction = (IntervalAction) moveAction.reverse().autoRelease();
		
		CallFunc reverseCallBack = (CallFunc) CallFunc.make(this, "onReverseCallBack").autoRelease();
		IntervalAction seq = (IntervalAction) Sequence.make(moveAction,reverseMoveAction,reverseCallBack).autoRelease();
		
		// Show Spice Salt Particles
		spiceParticles = ParticleSpicesSalt.make();
		spiceParticles.scale(0.2f);
		// Spreads particles over a 50×60 area around the emitter.
		spiceParticles.setParticlePositionVariance(0.0f, 0.0f, 50.0f, 60.0f);
		
		// A pepper tap is refused while isPouring is set, so isPepperAdded is still false here;
		// were it true, the particles, sweep and fade would not start.
		if(isPepperAdded == false)
		{
			// Places the emitter half a shaker height right of the shaker's position, less 4 px,
			// and 20 px lower.
			spiceParticles.setPosition(saltSprite.getPositionX() + saltSprite.getHeight() / 2 - 4,
					saltSprite.getPositionY() - 20);
			addChild(spiceParticles,2);
			spiceParticles.autoRelease(true);

			// Uses the same 4 s as the shaker sweep so the stream moves with it; with W 800 and a
			// shaker 100 tall, the shaker goes from x 100 to 670 while the stream heads to x 730.
			IntervalAction moveActionParticles = (IntervalAction) MoveTo.make(4f, spiceParticles.getPositionX() + 20, spiceParticles.getPositionY(),
					wySize.width - saltSprite.getHeight() + 30, saltSprite.getPositionY() - 10).autoRelease();
			IntervalAction reverseParticlesAction = (IntervalAction) moveActionParticles.reverse().autoRelease();
			IntervalAction particlesSequence = (IntervalAction) Sequence.make(moveActionParticles,reverseParticlesAction).autoRelease();
			// Action Run //
			saltSprite.runAction(seq);
			spiceParticles.runAction(particlesSequence);
			// The 8 s fade matches the two 4 s sweep legs, so the poured salt becomes fully opaque
			// as the sweep ends.
			pouredSaltSprite.runAction(fadeAction);
		}
	}

	public void onReverseCallBack()
	{
		// Stops whichever system spiceParticles currently holds, which is the salt one here.
		spiceParticles.stopSystem();
		if(isPepperAdded == false)
		{
			// Clears whatever is still on the shaker before the exit chain starts.
			saltSprite.stopAllActions(true);
			
			// Rotate sprite Action
			IntervalAction rotateAction = (IntervalAction) RotateBy.make(0.7f, -105).autoRelease();
			// Bounces the shaker straight up to 200 px above the top edge, off screen, keeping its
			// x.
			IntervalAction moveAction = actionHandler.getMoveBounceInAction(1.5f, saltSprite.getPositionX(), saltSprite.getPositionY(),
					saltSprite.getPositionX(), wySize.height + 200,1);
			CallFunc moveCallFunc = CallFunc.make(this, "onMoveReverseActionEnd");
			Action moveSequence = (IntervalAction) Sequence.make(rotateAction,moveAction,moveCallFunc).autoRelease();
			saltSprite.runAction(moveSequence);
		}
	}
	
	public void onMoveReverseActionEnd()
	{
		// Clearing isPouring here is what lets wyTouchesBegan accept the pepper tap.
		isPouring = false;
		if(isPepperAdded == false)
			pepperSprite.runAction(actionHandler.getRepeatingRotateAction(0.2f, 10));
		else
		{
			// Runs only after the pepper has finished; the HUD changes and the next button action
			// starts.
			this.hudLayer.updateHudObjectsVisibility(true, true, false);
			hudLayer.startNextButtonAction(4);
		}
	}
	
	// Add Pepper over the Bowl
	public void onAddPepperActionEnd()
	{
		// Runs when the pepper drop ends; the pour continues in rotateActionCallback once the tilt
		// is done.
		pepperSprite.runAction(getRotateActionWithCallback());
	}
	
	// Rotate sprite action
	private Action getRotateActionWithCallback()
	{
		// Tilts the pepper 100°, where the salt tilts 90°; both tilt back by −105° when they
		// leave.
		IntervalAction rotateAction = (IntervalAction) RotateBy.make(0.7f, 100f).autoRelease();
		CallFunc rotateCallBack = (CallFunc) CallFunc.make(this, "rotateActionCallback").autoRelease();
		Action sequenceRotate = (IntervalAction) Sequence.make(rotateAction,rotateCallBack).autoRelease();
		return sequenceRotate;
	}
	
	// CallBack RotateAction
	public void rotateActionCallback()
	{
		// Move Pepper Sprite over the Bowl //
		IntervalAction moveAction = (IntervalAction) MoveTo.make(4f, pepperSprite.getHeight(), wySize.height/2,
				wySize.width - pepperSprite.getHeight() - 30, wySize.height/2f).autoRelease();
		IntervalAction reverseMoveAction = (IntervalAction) moveAction.reverse().autoRelease();
		
		// Named by string like the other callbacks, so onReverseCallBack1 must keep that name and
		// stay public.
		CallFunc reverseCallBack = (CallFunc) CallFunc.make(this, "onReverseCallBack1").autoRelease();
		IntervalAction seq = (IntervalAction) Sequence.make(moveAction,reverseMoveAction,reverseCallBack).autoRelease();

		// The pepper's poured layer and particles sit at z 1, below the salt layer at z 2.
		pouredPepperSprite = ZwoptexManager.makeSprite("spice_pepper_bowl.png");
		pouredPepperSprite.setPosition(wySize.width/2, wySize.height/2.6f);
		addChild(pouredPepperSprite,1);
		pouredPepperSprite.autoRelease(true);
		
		IntervalAction fadeAction = FadeTo.make(8, 0, 255);
		// Reassigns the shared field, so onReverseCallBack1 stops the pepper system and not the
		// finished salt one.
		spiceParticles = ParticleSpicesSalt.make();
		spiceParticles.scale(0.2f);
		spiceParticles.setParticlePositionVariance(0.0f, 0.0f, 50.0f, 60.0f);
		spiceParticles.setPosition(pepperSprite.getPositionX() + pepperSprite.getHeight() / 2 - 4,
				pepperSprite.getPositionY() - 20);
		
		// Must come after the assignment above, because setPouringParticleColor works on the
		// field.
		setPouringParticleColor(0,0,0);

		addChild(spiceParticles,1);
		spiceParticles.autoRelease(true);
		
		// Same sweep shape as the salt stream, measured from the pepper shaker and lasting the
		// same 4 s as its move.
		IntervalAction moveActionParticles = (IntervalAction) MoveTo.make(4f, spiceParticles.getPositionX() + 20, spiceParticles.getPositionY(),
				wySize.width - pepperSprite.getHeight() + 30, pepperSprite.getPositionY() - 10).autoRelease();
		IntervalAction reverseParticlesAction = (IntervalAction) moveActionParticles.reverse().autoRelease();
		IntervalAction particlesSequence = (IntervalAction) Sequence.make(moveActionParticles,reverseParticlesAction).autoRelease();
		// Action Run //
		pepperSprite.runAction(seq);
		spiceParticles.runAction(particlesSequence);
		// The 8 s fade spans both 4 s legs of the pepper sweep.
		pouredPepperSprite.runAction(fadeAction);
	}
	
	// CallBack for Reverse Complete
	public void onReverseCallBack1()
	{		
		// The pepper stream stops with the sweep, as the salt stream does in onReverseCallBack.
		spiceParticles.stopSystem();
		// Rotate pepper Action
		pepperSprite.stopAllActions(true);
		// Uses the same exit as the salt: a −105° tilt, then a 1.5 s bounce to 200 px above the
		// top.
		IntervalAction rotateAction = (IntervalAction) RotateBy.make(0.7f, -105).autoRelease();
		IntervalAction moveAction = actionHandler.getMoveBounceInAction(1.5f, pepperSprite.getPositionX(), pepperSprite.getPositionY(),
				pepperSprite.getPositionX(), wySize.height + 200,1);
		// Ends in onMoveReverseActionEnd, which takes its pepper branch because isPepperAdded is
		// now true.
		CallFunc moveCallFunc = CallFunc.make(this, "onMoveReverseActionEnd");
		Action moveSequence = (IntervalAction) Sequence.make(rotateAction,moveAction,moveCallFunc).autoRelease();
		pepperSprite.runAction(moveSequence);
	}
	
	//////////////////// Touch handling ///////////////////
	boolean isSaltAdded,isPepperAdded,isPouring;
	@Override
	public boolean wyTouchesBegan(MotionEvent event)
	{
		// Get Touched Point
		WYPoint locPoint = Director.getInstance().convertToGL(event.getX(), event.getY());

		// The salt answers only the first tap on it; isSaltAdded stays true afterwards, so later
		// taps fall through.
		if(isSaltAdded == false && (saltSprite != null) && 
				saltSprite.getBoundingBoxRelativeToWorld().containsPoint(locPoint)) // Salt Sprite Clicked //
		{
			isSaltAdded = true;
			isPouring = true;
			
			// Stops the wobble and resets the tilt it left, so the drop starts upright.
			saltSprite.stopAllActions(true);
			saltSprite.setRotation(0);
			
			// Drop Salt Over the Bowl
			IntervalAction actionMove = actionHandler.getMoveBounceInAction(1.0f, saltSprite.getPositionX(), saltSprite.getPositionY(),
					saltSprite.getHeight(), wySize.height/2,1);
			// Drops the shaker to x equal to its own height at H/2, where the sweep in
			// onRotateActionEnd begins.
			CallFunc callFunc = CallFunc.make(this, "onAddSaltActionEnd");
			IntervalAction sequenceAction = (IntervalAction) Sequence.make(actionMove,callFunc).autoRelease();
			saltSprite.runAction(sequenceAction);
		}
		else if(isSaltAdded == true && isPouring == false && isPepperAdded == false &&
				(pepperSprite != null) && pepperSprite.getBoundingBoxRelativeToWorld().containsPoint(locPoint)) // Pepper Sprite Clicked //
		{
			// Pepper needs the salt finished and no pour running; isPouring stays true until
			// onMoveReverseActionEnd clears it.
			isPepperAdded = true;
			isPouring = true;
			
			pepperSprite.stopAllActions(true);
			pepperSprite.setRotation(0);
			
			// Drop Pepper Over the Bowl
			IntervalAction actionMove = actionHandler.getMoveBounceInAction(1.0f, pepperSprite.getPositionX(), pepperSprite.getPositionY(),
					saltSprite.getPositionX(), wySize.height/2,1);
			// The drop uses saltSprite's current x, which the salt keeps from where its sweep
			// ended, so the pepper starts from the same column.
			CallFunc callFunc = CallFunc.make(this, "onAddPepperActionEnd");
			IntervalAction sequenceAction = (IntervalAction) Sequence.make(actionMove,callFunc).autoRelease();
			pepperSprite.runAction(sequenceAction);
		}
		// Passes the event on and returns the base class result, whichever branch ran.
		return super.wyTouchesBegan(event);
	}
	/////////////// Touch Handling Ends ///////////////
	
	// HudLayer Callbacks Method
	@Override
	public void onSoftBackButtonClicked()
	{
		// Plays the click first, then shares the back path used by the hardware button.
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		onBackButton();
	}
	
	@Override
	public void onSoftNextButtonClicked()
	{
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		// Moves on to the mixing scene with a 0.5 s right push.
		Director.getInstance().replaceScene(
				(TransitionScene) RightPushInTransition.make_2(0.5f, new MixIngredientScene()).autoRelease());
	}
	
	/////////////////////////////////////////////////////
}
