/*
 * Builds a panel that shows the items of one SharedGameData list in a GridView, over a background
 * picture that has a close button drawn on it. The constructor adds the grid and the background,
 * then places the cross button relative to the background. populateGrid reads Util.gridModeCurrent
 * to choose which list to lay out in rows of three. Closing goes through the listener passed in:
 * the cross button calls onCrossButtonClicked, which forwards to GridInterface.
 * removeGridViewWithAction slides the layer and then removes the grid and the background.
 */
package com.alrenor.salad.maker.layers;

import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.util.Util;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class GridLayer extends Layer {
    /**
     * Public so other code can reach the grid directly; it is given the same listener as this
     * layer.
     */
    public GridView gridView;
    private Button crossButton;
    private Sprite background;
    private GridInterface gridInterface;
    /**
     * Window size is read once, when the layer is created, and the background is positioned from
     * it.
     */
    private WYSize wySize = Director.getInstance().getWindowSize();

    public GridLayer(GridInterface gridInterface) {
        super();
        this.gridInterface = gridInterface;

        // The grid is added with z-order 1; the background is added afterwards without an explicit
        // z-order.
        gridView = new GridView(gridInterface);
        addChild(gridView, 1);

        // Order matters: addCrossButton reads the background's size and attaches the button to it,
        // so calling it first would dereference a null background.
        setGridBackground();
        addCrossButton();
    }

    /**
     * The cross button goes with the background because it is the background's child; the layer
     * itself stays in its parent.
     */
    public void removeGridView() {
        removeChild(gridView, true);
        removeChild(background, true);
    }

    public void removeGridViewWithAction() {
        // Moves the whole layer, not just the grid, from (0,0) to (0,700) over half a second,
        // carrying the grid, background and button with it.
        MoveTo moveGridOut = MoveTo.make(0.5f, 0, 0, 0, 700);
        // removeGridView is looked up by name, so renaming that method breaks closing without a
        // compile error; Sequence calls it only after the move ends.
        CallFunc moveClose = CallFunc.make(this, "removeGridView");
        Sequence closeSeq = Sequence.make(moveGridOut, moveClose);

        this.runAction(closeSeq);
    }

    private void setGridBackground() {
        // The frame is taken by name from a loaded Zwoptex sprite sheet.
        background = ZwoptexManager
                .makeSprite("grid_view_background.png");
        // Centred horizontally and 30 units below the window's vertical centre.
        background.setPosition(wySize.width / 2,
                wySize.height / 2 - 30);
        this.addChild(background);
        background.autoRelease(true);
    }

    private void addCrossButton() {
        // The same frame serves as the first two button images and null fills the next two; clicks
        // call onCrossButtonClicked by name on this layer, so that method must keep its name.
        crossButton = Button
                .make(ZwoptexManager
                        .makeSprite("button_cross_default.png"),
                        ZwoptexManager
                                .makeSprite("button_cross_default.png"),
                        null,
                        null,
                        this,
                        "onCrossButtonClicked");
        // Coordinates are in the background's own space because the button is added to the
        // background: 20 in from its right edge and 10 down from its top, near the top-right
        // corner.
        crossButton.setPosition(background.getWidth() - 20,
                background.getHeight() - 10);
        background.addChild(crossButton);
        crossButton.autoRelease(true);
    }

    /**
     * Fills gridView with one button per entry of the list chosen by Util.gridModeCurrent: 1
     * bowlList, 2 dressingsList, 3 vegiList, 4 meatsList, 5 toppingsList, 6 sideorderList; any
     * other value adds nothing. Items go in list order, in rows of three, with columns 135 units
     * apart and each row 130 units below the last. Positions start from zero on every call.
     */
    public void populateGrid() {
        // x is the column, 1 to 3; y is the row offset, which starts at 0 and becomes -130 for the
        // first row.
        int x = 0;
        int y = 0;

        int counter = 0;
        Button scrollItem;
        Sprite itemSprite;
        switch (Util.gridModeCurrent) {
            case 1:
                // i only counts iterations; counter supplies the index, so entries are read from 0
                // upward, and an empty list adds nothing.
                for (int i = SharedGameData.getInstance().bowlList.size() - 1; i >= 0; i--) {
                    // Every third item starts a new row: x resets to column 1 and y drops by 130.
                    // For example, counters 0, 1 and 2 land at (135,-130), (270,-130) and
                    // (405,-130); counter 3 wraps to (135,-260) and counter 4 goes to (270,-260).
                    if (counter % 3 == 0) {
                        x = 0;
                        x = x + 1;
                        y = y - 130;

                    } else {
                        x = x + 1;
                    }

                    // Bowls alone are built with Sprite.make from an image resource id rather than
                    // from an atlas frame name.
                    itemSprite = Sprite.make(SharedGameData.getInstance().bowlList
                            .get(counter).getImageResourceId());
                    itemSprite.scale(0.2f);

                    // The position, sprite, lock flag and id all go to gridView, which returns the
                    // button that is added next.
                    scrollItem = gridView.getScrollItem(
                            WYPoint.make(x * 135, y),
                            itemSprite,
                            SharedGameData.getInstance().bowlList
                                    .get(counter).isLocked(),
                            SharedGameData.getInstance().bowlList
                                    .get(counter).getId()
                    );
                    gridView.addScrollableChild(scrollItem);
                    counter++;
                }
                break;
            case 2:
                // Same row layout as case 1; the remaining cases differ only in their list and
                // scale factor, and they take their sprites from atlas frames.
                for (int i = SharedGameData.getInstance().dressingsList.size() - 1; i >= 0; i--) {
                    if (counter % 3 == 0) {
                        x = 0;
                        x = x + 1;
                        y = y - 130;

                    } else {
                        x = x + 1;
                    }

                    // Scale factors by list: dressings 0.5, vegi 0.5, meats 0.7, toppings 0.6,
                    // side orders 0.5.
                    itemSprite = ZwoptexManager
                            .makeSprite(SharedGameData.getInstance().dressingsList
                                    .get(counter).getImageResourceName());
                    itemSprite.scale(0.5f);

                    scrollItem = gridView.getScrollItem(
                            WYPoint.make(x * 135, y),
                            itemSprite,
                            SharedGameData.getInstance().dressingsList.get(counter)
                                    .isLocked(),
                            SharedGameData.getInstance().dressingsList.get(counter)
                                    .getId()
                    );
                    gridView.addScrollableChild(scrollItem);
                    counter++;
                }
                break;

            case 3:
                for (int i = SharedGameData.getInstance().vegiList.size() - 1; i >= 0; i--) {
                    if (counter % 3 == 0) {
                        x = 0;
                        x = x + 1;
                        y = y - 130;

                    } else {
                        x = x + 1;
                    }

                    itemSprite = ZwoptexManager
                            .makeSprite(SharedGameData.getInstance().vegiList.get(counter)
                                    .getImageResourceName());
                    itemSprite.scale(0.5f);

                    scrollItem = gridView.getScrollItem(
                            WYPoint.make(x * 135, y),
                            itemSprite,
                            SharedGameData.getInstance().vegiList.get(counter)
                                    .isLocked(),
                            SharedGameData.getInstance().vegiList.get(counter)
                                    .getId()
                    );
                    gridView.addScrollableChild(scrollItem);
                    counter++;
                }
                break;

            case 4:
                for (int i = SharedGameData.getInstance().meatsList.size() - 1; i >= 0; i--) {
                    if (counter % 3 == 0) {
                        x = 0;
                        x = x + 1;
                        y = y - 130;

                    } else {
                        x = x + 1;
                    }

                    itemSprite = ZwoptexManager
                            .makeSprite(SharedGameData.getInstance().meatsList.get(counter)
                                    .getImageResourceName());
                    itemSprite.scale(0.7f);

                    scrollItem = gridView.getScrollItem(
                            WYPoint.make(x * 135, y),
                            itemSprite,
                            SharedGameData.getInstance().meatsList.get(counter)
                                    .isLocked(),
                            SharedGameData.getInstance().meatsList.get(counter)
                                    .getId()
                    );
                    gridView.addScrollableChild(scrollItem);
                    counter++;
                }
                break;

            case 5:
                for (int i = SharedGameData.getInstance().toppingsList.size() - 1; i >= 0; i--) {
                    if (counter % 3 == 0) {
                        x = 0;
                        x = x + 1;
                        y = y - 130;

                    } else {
                        x = x + 1;
                    }

                    itemSprite = ZwoptexManager
                            .makeSprite(SharedGameData.getInstance().toppingsList
                                    .get(counter).getImageResourceName());
                    itemSprite.scale(0.6f);

                    scrollItem = gridView.getScrollItem(
                            WYPoint.make(x * 135, y),
                            itemSprite,
                            SharedGameData.getInstance().toppingsList.get(counter)
                                    .isLocked(),
                            SharedGameData.getInstance().toppingsList.get(counter)
                                    .getId()
                    );
                    gridView.addScrollableChild(scrollItem);
                    counter++;
                }
                break;
            case 6:
                for (int i = SharedGameData.getInstance().sideorderList.size() - 1; i >= 0; i--) {
                    if (counter % 3 == 0) {
                        x = 0;
                        x = x + 1;
                        y = y - 130;

                    } else {
                        x = x + 1;
                    }

                    itemSprite = ZwoptexManager
                            .makeSprite(SharedGameData.getInstance().sideorderList
                                    .get(counter).getImageResourceName());
                    itemSprite.scale(0.5f);

                    scrollItem = gridView.getScrollItem(
                            WYPoint.make(x * 135, y),
                            itemSprite,
                            SharedGameData.getInstance().sideorderList.get(counter)
                                    .isLocked(),
                            SharedGameData.getInstance().sideorderList.get(counter)
                                    .getId()
                    );
                    gridView.addScrollableChild(scrollItem);
                    counter++;
                }
                break;
        }
    }

    // Invoked by name from the cross button
    public void onCrossButtonClicked() {
        // Forwards to the listener given to the constructor; a null listener would throw here on
        // the first click.
        gridInterface.onCrossButtonClick();
    }

}
