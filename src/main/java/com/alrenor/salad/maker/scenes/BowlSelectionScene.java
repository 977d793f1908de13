/*
 * Lets the player pick a salad bowl from a grid and moves on to ingredient selection once one is
 * picked. The constructor clears the player's bowl and the shared grid mode, then builds a HUD, a
 * background, a rotating bowl button and a hidden bowl sprite. Tapping the bowl button opens a
 * grid in mode 1. Tapping an item there either starts a purchase for a locked bowl, or stores the
 * bowl on the player, shows its image and reveals Next. Util.gridModeCurrent is static state
 * shared with the grid callbacks: it is 1 while the bowl grid is open and is reset to 0 whenever
 * the grid closes.
 */
package com.alrenor.salad.maker.scenes;

import android.content.Intent;
import android.view.MotionEvent;

import com.apsalar.sdk.Apsalar;
import com.alrenor.salad.maker.MainActivity;
import com.alrenor.salad.maker.R;
import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.layers.GridInterface;
import com.alrenor.salad.maker.layers.GridLayer;
import com.alrenor.salad.maker.util.Util;
import com.tkxel.support.handlers.ActionHandler;
import com.tkxel.support.inappbilling.IABActivity;
import com.tkxel.support.interfaces.HudLayerInterface;
import com.tkxel.support.layers.HudLayer;
import com.tkxel.support.scenes.BaseScene;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.ZwoptexManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scene where the player picks a bowl for the salad.
 */
public class BowlSelectionScene extends BaseScene implements GridInterface, HudLayerInterface {

    /**
     * HUD holding the back and next buttons; its visibility flags are updated each time the grid
     * opens or closes.
     */
    protected HudLayer hudLayer;
    private ActionHandler actionHandler;
    /**
     * Latest grid made by makeGridView; it stays null until the bowl button is first tapped, and
     * onGridItemClick and onCrossButtonClick assume a grid already exists.
     */
    private GridLayer gridLayer;
    /**
     * Bowl on display; onBowlButtonClick treats it being both enabled and visible as proof that a
     * bowl was chosen.
     */
    private Sprite bowlSprite;
    private Boolean isEnabled;

    public BowlSelectionScene() {
        super();
        autoRelease(true);
        // Reset so the first tap on the bowl button takes the open-grid branch in
        // onBowlButtonClick rather than the close branch.
        Util.gridModeCurrent = 0;
        // Cleared so Next stays hidden until a bowl is picked during this visit.
        SharedGameData.getInstance().player.usedBowl = null;
        setContents();
    }

    @Override
    protected boolean onBackButton() {
        // Pops back to the scene below on the director's stack, so the transition is given no new
        // scene.
        Director.getInstance().popSceneWithTransition((TransitionScene) LeftPushInTransition.make_2(0.5f, null).autoRelease());
        return super.onBackButton();
    }

    /**
     * set and display scene objects
     */
    public void setContents() {

        ((MainActivity) Director.getInstance().getContext()).adsHandler.loadChartboostAds("cb_middle_game");
        ((MainActivity) Director.getInstance().getContext()).adsHandler.loadChartboostAds("cb_end_loop");

        // Created before addBowlButton, which takes its rotate action from it; addHudLayer must
        // also run before addBowlButton, because that method updates the HUD.
        this.actionHandler = new ActionHandler();
        addHudLayer();
        setBackground();
        addBowlButton();
        addBowl();
    }

    /**
     * create and hud layer to add back next buttons
     */
    private void addHudLayer() {
        hudLayer = new HudLayer(this);
        hudLayer.setContents("button_back_default.png", "button_back_default.png", "button_next_default.png", "button_next_default.png", "", WYColor3B.make(255, 255, 255), 36, 0);
        hudLayer.setButtonsPositionY(100, 100);
        this.addChild(hudLayer);
        hudLayer.setZOrder(15);
        hudLayer.autoRelease(true);
        bringToFront(hudLayer);
    }

    private void addBowl() {
        bowlSprite = Sprite.make(R.drawable.bowl_1);
        bowlSprite.setPosition(wySize.width / 2, (wySize.height / 2) - 50);
        addChild(bowlSprite);
        bowlSprite.autoRelease(true);

        // Kept hidden and disabled until replaceBowl swaps in the chosen bowl's frame.
        bowlSprite.setEnabled(false);
        bowlSprite.setVisible(false);
    }

    /**
     * sets fitted background in bowl scene
     */
    private void setBackground() {
        Sprite backgroundSprite = ZwoptexManager.makeSprite("background_bowl.png");
        backgroundSprite.setPosition(wySize.width / 2.0f, wySize.height / 2.0f);
        backgroundSprite.setContentSize(wySize.width, wySize.height);
        backgroundSprite.setAutoFit(true);
        addChild(backgroundSprite);
        backgroundSprite.autoRelease(true);

    }

    /**
     * adds bowl button to show bowl grid view
     */
    private void addBowlButton() {
        Button bowlButton = Button.make(ZwoptexManager.makeSprite("button_bowl_default.png"), ZwoptexManager.makeSprite("button_bowl_default.png"), null, null, this, "onBowlButtonClick");
        // Centred horizontally, with its top edge 20 units below the top of the screen: y = height
        // - half the button height - 20.
        bowlButton.setPosition(wySize.width / 2, wySize.height - (bowlButton.getHeight() / 2) - 20);
        addChild(bowlButton);
        bowlButton.autoRelease(true);

        bowlButton.runAction(actionHandler.getRepeatingRotateAction(0.3f, -10));

        // Starting HUD state, with Next hidden because the constructor cleared usedBowl.
        hudLayer.updateHudObjectsVisibility(true, false, true);

    }

    /**
     * make and display main and sub grid views with out of view action
     *
     * @param mode
     */
    private void makeGridView(int mode) {

        hudLayer.updateHudObjectsVisibility(false, false, true);

        // Any earlier grid is animated away before the field is pointed at a new one.
        if (gridLayer != null) {
            gridLayer.removeGridViewWithAction();
        }

        gridLayer = new GridLayer(this);
        gridLayer.setPosition(0, wySize.height - 120);
        addChild(gridLayer, 25);
        gridLayer.autoRelease(true);
        // The final z-order is 50, above the HUD's 15, so the grid is drawn over the back and next
        // buttons.
        gridLayer.setZOrder(50);
        bringToFront(gridLayer);

        // Only mode 1 is handled, and any other mode leaves gridModeCurrent as it was;
        // onBowlButtonClick always passes 1.
        switch (mode) {
            case 1:
                Util.gridModeCurrent = 1;
                break;
        }

        hudLayer.updateHudObjectsVisibility(false, false, true);
        gridLayer.populateGrid();
        // Half-second MoveTo that animates the grid in after its items are populated.
        MoveTo moveGridIn = MoveTo.make(0.5f, 0, 700, 0, 0);

        gridLayer.runAction(moveGridIn);
    }

    /**
     * change bowl sprite
     *
     * @param index
     */
    private void replaceBowl(int index) {
        // index must be valid for bowlList; onGridItemClick passes the loop index of the matching
        // bowl.
        int bowlResourceId = SharedGameData.getInstance().bowlList.get(index).getImageResourceId();
        // Only the displayed frame is swapped, so the sprite keeps its position; it is then shown
        // and enabled.
        bowlSprite.setDisplayFrame(Sprite.make(bowlResourceId).makeFrame());
        bowlSprite.setEnabled(true);
        bowlSprite.setVisible(true);
    }

    /**
     * load in background
     */
    @Override
    public void loadInBackground() {

    }

    /**
     * load execute
     */
    @Override
    public void loadPostExecute() {

    }

    /**
     * on soft back button
     */
    @Override
    public void onSoftBackButtonClicked() {
        SharedGameData.getInstance().soundsHandler.playButtonClickSound();
        // Takes the same path as the hardware back button, so both pop this scene.
        onBackButton();
    }

    /**
     * on soft next button
     */
    @Override
    public void onSoftNextButtonClicked() {
        SharedGameData.getInstance().soundsHandler.playButtonClickSound();
        // Replaces this scene with a fresh IngredientsScene, leaving player.usedBowl set in
        // SharedGameData.
        Director.getInstance().replaceScene((TransitionScene) RightPushInTransition.make_2(0.5f, new IngredientsScene()).autoRelease());
    }

    /**
     * on grid item click
     *
     * @param itemId
     */
    @Override
    public void onGridItemClick(String itemId) {

        SharedGameData.getInstance().soundsHandler.playButtonClickSound();

        // The grid is closed and the HUD re-enabled before the tapped item is handled, whatever
        // that item turns out to be.
        gridLayer.removeGridViewWithAction();
        hudLayer.setEnabled(true);

        // Mode 1 is the bowl grid; in mode 0 no grid was open, so the tap is ignored.
        switch (Util.gridModeCurrent) {
            case 1:
                for (int i = 0; i < SharedGameData.getInstance().bowlList.size(); i++) {
                    // Ids are compared case-insensitively and the loop stops at the first match;
                    // an id that matches no bowl changes nothing.
                    if (SharedGameData.getInstance().bowlList.get(i).getId().equalsIgnoreCase(itemId)) {
                        if (SharedGameData.getInstance().bowlList.get(i).isLocked()) {
                            // A locked bowl starts the purchase activity and does not become the
                            // player's bowl.
                            purchaseItem(SharedGameData.getInstance().bowlList.get(i).getPackageId());
                        } else {
                            SharedGameData.getInstance().player.usedBowl = SharedGameData.getInstance().bowlList.get(i);
                            JSONObject eventAttributes = new JSONObject();
                            try {
                                // The attribute is the bowl's 1-based position in the list, so the
                                // first bowl is sent as 1.
                                eventAttributes.put("Bowl >", i + 1);
                                Apsalar.event("Bowl >", eventAttributes);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs even if the analytics event failed, since the catch block only
                            // prints the trace.
                            replaceBowl(i);
                        }
                        break;
                    }
                }
                break;

            case 0:

                break;
        }
        // Next shows only once a bowl has been chosen; a locked bowl leaves the choice as it was.
        hudLayer.updateHudObjectsVisibility(true, SharedGameData.getInstance().player.usedBowl != null, false);
        // Back to "no grid open", so the next tap on the bowl button opens the grid again.
        Util.gridModeCurrent = 0;
    }

    /**
     * on cross button click
     */
    @Override
    public void onCrossButtonClick() {
        SharedGameData.getInstance().soundsHandler.playButtonClickSound();

        // Closing the grid without a pick keeps Next hidden, unless an earlier pick already set
        // usedBowl.
        if (SharedGameData.getInstance().player.usedBowl == null) {
            hudLayer.updateHudObjectsVisibility(true, false, true);
        } else {
            hudLayer.updateHudObjectsVisibility(true, true, true);
        }
        hudLayer.setEnabled(true);
        gridLayer.removeGridViewWithAction();
        Util.gridModeCurrent = 0;

    }

    /**
     * on bowl button click
     */
    public void onBowlButtonClick() {
        // A non-zero mode means a grid is open, so it is closed and the HUD restored first.
        if (Util.gridModeCurrent != 0) {
            hudLayer.updateHudObjectsVisibility(true, false, true);
            hudLayer.setEnabled(true);
            gridLayer.removeGridViewWithAction();
        }

        // Acts as a toggle. From mode 0 the grid opens, and makeGridView sets the mode to 1. From
        // mode 1 the grid has just been closed, so the mode drops to 0.
        if (1 != Util.gridModeCurrent) {
            Util.gridModeCurrent = 0;

            Apsalar.event("BowlSel_screen>Bowl_btn>Click");

            hudLayer.updateHudObjectsVisibility(false, false, true);
            makeGridView(1);
            SharedGameData.getInstance().soundsHandler.playButtonClickSound();
        } else {
            Util.gridModeCurrent = 0;
        }
        // After a close, Next is shown again if a bowl sprite is already on display.
        if (Util.gridModeCurrent == 0 && bowlSprite.isEnabled() && bowlSprite.isVisible()) {
            hudLayer.updateHudObjectsVisibility(true, true, true);
        }
    }

    /**
     * start iab activity of respective package id on buying item
     *
     * @param packageId
     */
    private void purchaseItem(String packageId) {
        // The package id is passed to the purchase activity under the key "item_id". The activity
        // is started from the engine's context.
        Intent intent = new Intent(Director.getInstance().getContext(), IABActivity.class);
        intent.putExtra("item_id", packageId);
        Director.getInstance().getContext().startActivity(intent);
    }

    /**
     * Touches are passed to BaseScene unchanged.
     */
    @Override
    public boolean wyTouchesBegan(MotionEvent event) {

        return super.wyTouchesBegan(event);
    }
}
