/*
 * Shows the finished salad and lets the player add a side order before the end scene. The
 * constructor clears the player's side order. setContents then draws the chosen bowl with each
 * stored vegetable, meat and topping at its saved position, fixed salt and pepper sprites and,
 * when a dressing was chosen, two patches tinted with its colour. The side order button opens a
 * grid in mode 6 through the shared Util.gridModeCurrent. A tap in the grid either starts a
 * purchase for a locked item, or stores the side order on the player and shows its image at the
 * top right. Back rebuilds the mixing scene and Next moves on to EndGameScene.
 */
package com.alrenor.salad.maker.scenes;

import android.content.Intent;
import android.view.MotionEvent;

import com.apsalar.sdk.Apsalar;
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
 * Scene where the finished salad is shown and a side order can be picked.
 */
public class DecorationScene extends BaseScene implements GridInterface, HudLayerInterface {

    /**
     * HUD with the back and next buttons; here Next is shown as soon as the scene is built.
     */
    protected HudLayer hudLayer;
    private ActionHandler actionHandler;
    /**
     * Latest grid made by makeGridView; it stays null until the side order button is first tapped,
     * and the grid callbacks rely on it being set by then.
     */
    private GridLayer gridLayer;
    /**
     * Set only when the player has a bowl; otherwise it stays null.
     */
    private Sprite bowlSprite;
    /**
     * Side order image; onSideOrderButtonClick checks its enabled and visible flags to tell
     * whether a side order is on display.
     */
    private Sprite sideOrderSprite;

    public DecorationScene() {
        super();
        autoRelease(true);
        // Cleared so each visit starts with no side order.
        SharedGameData.getInstance().player.usedSideOrder = null;
        setContents();
    }

    @Override
    protected boolean onBackButton() {
        // Goes back by building a new MixIngredientScene and replacing this scene with it, rather
        // than popping the stack.
        Director.getInstance().replaceScene((TransitionScene) LeftPushInTransition.make_2(0.5f, new MixIngredientScene()).autoRelease());
        return super.onBackButton();
    }

    /**
     * set and display scene objects
     */
    public void setContents() {
        // Created before addSideOrderButton, which takes its rotate action from it.
        actionHandler = new ActionHandler();
        addHudLayer();
        // Must come after addHudLayer, which creates hudLayer; Next is visible from the start, so
        // the player can move on without a side order.
        hudLayer.updateHudObjectsVisibility(true, true, false, (wySize.width / 2), (wySize.height / 1.5f), "");
        hudLayer.setButtonsPositionY(100, 100);
        setBackground();
        addSideOrderButton();
        addSideOrder();
        addBowl();
        addSaltPepperInBowl();
        addDressing();

    }

    /**
     * adds coloured dressing in bowl
     */
    private void addDressing() {
        // Nothing is drawn when no dressing was chosen.
        if (SharedGameData.getInstance().player.usedDressing != null) {

            Sprite dressSprite = ZwoptexManager.makeSprite("dressing_white.png");
            // The two patches share an x, one at height/1.7 and one at height/3; on a screen 1280
            // high that is about 753 and 427.
            dressSprite.setPosition(wySize.width / 2, wySize.height / 1.7f);
            addChild(dressSprite, 1);
            dressSprite.autoRelease(true);

            Sprite dressAlphaSprite = ZwoptexManager.makeSprite("dressing_alpha.png");
            // The overlay is a child placed at the centre of the white patch, since a child's
            // position is relative to its parent.
            dressAlphaSprite.setPosition(dressSprite.getWidth() / 2, dressSprite.getHeight() / 2);
            dressSprite.addChild(dressAlphaSprite, 1);
            dressAlphaSprite.autoRelease(true);

            // The parent patch takes the dressing's colour from player.usedDressing.
            dressSprite.setColor(SharedGameData.getInstance().player.usedDressing.getColor());

            Sprite dressSprite2 = ZwoptexManager.makeSprite("dressing_white.png");
            dressSprite2.setPosition(wySize.width / 2, wySize.height / 3);
            addChild(dressSprite2, 1);
            dressSprite2.autoRelease(true);

            Sprite dressAlphaSprite2 = ZwoptexManager.makeSprite("dressing_alpha.png");
            dressAlphaSprite2.setPosition(dressSprite2.getWidth() / 2, dressSprite2.getHeight() / 2);
            dressSprite2.addChild(dressAlphaSprite2, 1);
            dressAlphaSprite2.autoRelease(true);

            dressSprite2.setColor(SharedGameData.getInstance().player.usedDressing.getColor());

        }

    }

    /**
     * create and add bowl sprite in bowl screen
     */
    public void addBowl() {
        // Without a chosen bowl, neither the bowl nor any ingredient is drawn.
        if (SharedGameData.getInstance().player.usedBowl != null) {
            bowlSprite = Sprite.make(SharedGameData.getInstance().player.usedBowl.getImageResourceId());
            bowlSprite.setPosition(wySize.width / 2, (wySize.height / 2) - 50);
            addChild(bowlSprite);
            bowlSprite.autoRelease(true);


            Sprite salad;
            // Each vegetable, meat and topping is rebuilt from its image name and drawn at its
            // saved position at z 1, above the bowl added at the default z; the three lists must
            // be non-null whenever a bowl is set.
            if (SharedGameData.getInstance().player.usedVegiList.size() >= 0) {
                for (int i = 0; i < SharedGameData.getInstance().player.usedVegiList.size(); i++) {
                    salad = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedVegiList.get(i).getImageResourceName());
                    salad.setPosition(SharedGameData.getInstance().player.usedVegiList.get(i).getItemPosition());
                    addChild(salad, 1);
                    salad.autoRelease(true);
                }
            }
            if (SharedGameData.getInstance().player.usedMeatList.size() >= 0) {
                for (int j = 0; j < SharedGameData.getInstance().player.usedMeatList.size(); j++) {
                    salad = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedMeatList.get(j).getImageResourceName());
                    salad.setPosition(SharedGameData.getInstance().player.usedMeatList.get(j).getItemPosition());
                    addChild(salad, 1);
                    salad.autoRelease(true);
                }
            }
            if (SharedGameData.getInstance().player.usedToppingList.size() >= 0) {
                for (int k = 0; k < SharedGameData.getInstance().player.usedToppingList.size(); k++) {
                    salad = ZwoptexManager.makeSprite(SharedGameData.getInstance().player.usedToppingList.get(k).getImageResourceName());
                    salad.setPosition(SharedGameData.getInstance().player.usedToppingList.get(k).getItemPosition());
                    addChild(salad, 1);
                    salad.autoRelease(true);
                }
            }
        }
    }

    /**
     * add sprites to show poured spices in bowl
     */
    private void addSaltPepperInBowl() {
        // Both spice sprites share one spot (about y 492 on a screen 1280 high) and are added
        // whether or not anything else was poured.
        Sprite pouredSaltSprite = ZwoptexManager.makeSprite("spice_salt_bowl.png");
        pouredSaltSprite.setPosition(wySize.width / 2, wySize.height / 2.6f);
        addChild(pouredSaltSprite, 1);
        pouredSaltSprite.autoRelease(true);

        Sprite pouredPepperSprite = ZwoptexManager.makeSprite("spice_pepper_bowl.png");
        pouredPepperSprite.setPosition(wySize.width / 2, wySize.height / 2.6f);
        addChild(pouredPepperSprite, 1);
        pouredPepperSprite.autoRelease(true);
    }

    /**
     * create and hud layer to add back next buttons
     */
    private void addHudLayer() {
        hudLayer = new HudLayer(this);
        hudLayer.setContents("button_back_default.png", "button_back_pressed.png", "button_next_default.png", "button_next_pressed.png", "", new WYColor3B(255, 255, 255), 40, wySize.width - 30);
        this.addChild(hudLayer);
        hudLayer.setZOrder(15);
        hudLayer.autoRelease(true);
        bringToFront(hudLayer);
    }

    /**
     * create sprite for side order and adds to screen
     */
    private void addSideOrder() {
        sideOrderSprite = ZwoptexManager.makeSprite("sideorder_1.png");
        // Top right: the right edge sits 10 units from the screen edge and the top edge 90 units
        // below the top.
        sideOrderSprite.setPosition(wySize.width - (sideOrderSprite.getWidth() / 2) - 10, wySize.height - (sideOrderSprite.getHeight() / 2) - 90);
        addChild(sideOrderSprite);
        sideOrderSprite.autoRelease(true);

        // Hidden and disabled until replaceSideorder shows a chosen side order.
        sideOrderSprite.setVisible(false);
        sideOrderSprite.setEnabled(false);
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
     * add side order button to add side orders
     */
    private void addSideOrderButton() {
        Button sideorderButton = Button.make(ZwoptexManager.makeSprite("button_sideorder_default.png"), ZwoptexManager.makeSprite("button_sideorder_default.png"), null, null, this, "onSideOrderButtonClick");
        // Top left: the left edge sits 5 units in and the top edge 20 units below the top of the
        // screen.
        sideorderButton.setPosition((sideorderButton.getWidth() / 2) + 5, wySize.height - (sideorderButton.getHeight() / 2) - 20);
        addChild(sideorderButton);
        sideorderButton.autoRelease(true);

        // Repeating rotate action taken from actionHandler, which setContents creates first.
        sideorderButton.runAction(actionHandler.getRepeatingRotateAction(0.3f, -10));
    }

    /**
     * make and display main and sub grid views with out of view action
     *
     * @param mode
     */
    private void makeGridView(int mode) {

        // Hides Next while the grid is open.
        hudLayer.updateHudObjectsVisibility(false, false, true);

        // Any earlier grid is animated away before the field is pointed at the new one.
        if (gridLayer != null) {
            gridLayer.removeGridViewWithAction();
        }

        gridLayer = new GridLayer(this);
        gridLayer.setPosition(0, wySize.height - 120);
        addChild(gridLayer, 25);
        gridLayer.autoRelease(true);
        // Ends at z-order 50, above the HUD's 15.
        gridLayer.setZOrder(50);
        bringToFront(gridLayer);

        // Only mode 6 is handled; onSideOrderButtonClick always passes 6.
        switch (mode) {
            case 6:
                Util.gridModeCurrent = 6;
                break;
        }

        gridLayer.populateGrid();
        MoveTo moveGridIn = MoveTo.make(0.5f, 0, 700, 0, 0);
        // Half-second MoveTo that brings the populated grid in.
        gridLayer.runAction(moveGridIn);
    }

    /**
     * replace side order sprite with new sprite
     *
     * @param index
     */
    private void replaceSideorder(int index) {
        // index must be valid for sideorderList; onGridItemClick passes the loop index of the
        // matching item.
        String sideorderResourceName = SharedGameData.getInstance().sideorderList.get(index).getImageResourceName();

        // Only the frame is swapped, so the sprite keeps its top-right position.
        sideOrderSprite.setDisplayFrame(ZwoptexManager.makeSprite(sideorderResourceName).makeFrame());

        sideOrderSprite.setVisible(true);
        sideOrderSprite.setEnabled(true);
        // Also stores the side order on the player, so the image on screen and
        // player.usedSideOrder always match.
        SharedGameData.getInstance().player.usedSideOrder = SharedGameData.getInstance().sideorderList.get(index);
    }

    /**
     * load in background method
     */
    @Override
    public void loadInBackground() {

    }

    /**
     * load execute method
     */
    @Override
    public void loadPostExecute() {

    }

    /**
     * on soft back button click
     */
    @Override
    public void onSoftBackButtonClicked() {
        SharedGameData.getInstance().soundsHandler.playButtonClickSound();
        onBackButton();
    }

    /**
     * on soft next button click
     */
    @Override
    public void onSoftNextButtonClicked() {
        SharedGameData.getInstance().soundsHandler.playButtonClickSound();
        // Moves on to a new EndGameScene, with the player's choices left in SharedGameData.
        Director.getInstance().replaceScene((TransitionScene) RightPushInTransition.make_2(0.5f, new EndGameScene()).autoRelease());
    }

    /**
     * on grid item click
     *
     * @param itemId
     */
    @Override
    public void onGridItemClick(String itemId) {

        SharedGameData.getInstance().soundsHandler.playButtonClickSound();

        // The grid closes and Next is shown before the tap is handled, whether or not the item
        // ends up chosen.
        gridLayer.removeGridViewWithAction();
        hudLayer.updateHudObjectsVisibility(true, true, false);
        hudLayer.setEnabled(true);

        switch (Util.gridModeCurrent) {
            case 6:
                for (int i = 0; i < SharedGameData.getInstance().sideorderList.size(); i++) {
                    // Ids match case-insensitively and the first match ends the loop; an unknown
                    // id changes nothing.
                    if (SharedGameData.getInstance().sideorderList.get(i).getId().equalsIgnoreCase(itemId)) {
                        if (SharedGameData.getInstance().sideorderList.get(i).isLocked()) {
                            // A locked side order starts the purchase activity and leaves
                            // usedSideOrder as it was.
                            purchaseItem(SharedGameData.getInstance().sideorderList.get(i).getPackageId());
                        } else {
                            SharedGameData.getInstance().player.usedSideOrder = SharedGameData.getInstance().sideorderList.get(i);
                            JSONObject eventAttributes = new JSONObject();
                            try {
                                // The attribute is the 1-based position in the list, so the third
                                // side order is sent as 3.
                                eventAttributes.put("sideOrder >", i + 1);
                                Apsalar.event("sideOrder >", eventAttributes);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs even when the analytics call threw, since the catch block only
                            // prints the trace.
                            replaceSideorder(i);
                        }
                        break;
                    }
                }
                break;

            case 0:

                break;
        }
        // Reset so the next tap on the side order button opens the grid again.
        Util.gridModeCurrent = 0;
    }

    /**
     * on cross button click
     */
    @Override
    public void onCrossButtonClick() {
        SharedGameData.getInstance().soundsHandler.playButtonClickSound();

        // After the grid closes, Next stays hidden unless a side order has been stored.
        if (SharedGameData.getInstance().player.usedSideOrder == null) {
            hudLayer.updateHudObjectsVisibility(true, false, true);
        } else {
            hudLayer.updateHudObjectsVisibility(true, true, true);
        }
        hudLayer.setEnabled(true);
        gridLayer.removeGridViewWithAction();
        Util.gridModeCurrent = 0;

    }

    /**
     * on side order button click
     */
    public void onSideOrderButtonClick() {
        // A non-zero mode means a grid is open, so it is closed and the HUD restored first.
        if (Util.gridModeCurrent != 0) {
            hudLayer.updateHudObjectsVisibility(true, false, true);
            hudLayer.setEnabled(true);
            gridLayer.removeGridViewWithAction();
        }

        // Acts as a toggle. From mode 0 the grid opens, and makeGridView sets the mode to 6. From
        // mode 6 the grid has just been closed, so the mode returns to 0.
        if (6 != Util.gridModeCurrent) {
            Util.gridModeCurrent = 0;
            Apsalar.event("SideOrder_screen>SideOrder_btn>Click");
            makeGridView(6);

        } else {
            Util.gridModeCurrent = 0;
        }
        // After a close, Next is shown again if a side order is on display.
        if (Util.gridModeCurrent == 0 && sideOrderSprite.isEnabled() && sideOrderSprite.isVisible()) {
            hudLayer.updateHudObjectsVisibility(true, true, true);
        }
    }

    /**
     * start activity for purchasing item
     *
     * @param packageId
     */
    private void purchaseItem(String packageId) {
        // Starts the purchase activity from the engine's context, passing the package id under the
        // key item_id.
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
