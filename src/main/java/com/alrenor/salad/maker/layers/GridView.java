package com.alrenor.salad.maker.layers;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

/**
 * The scrollable window of a grid: rows hang down from its top edge and can be dragged up into
 * view. A tap on an item goes to the grid's owner with the item's id.
 */
public class GridView extends ScrollableLayer {

	private GridInterface gridInterface;

	public GridView(GridInterface gridInterface) {
		super();
		this.gridInterface = gridInterface;
		// Over the grid background: columns at 135, 270 and 405 centre on it, and the first row,
		// at -130, sits just under its top.
		setContentSize(480, 560);
		setPosition(-30, 90);
	}

	/**
	 * A locked item is shown dimmed; its tap is still delivered, so the owner can offer it in the
	 * store.
	 */
	public Button getScrollItem(WYPoint position, Sprite itemSprite,
			boolean isLocked, String itemId) {
		// Only the normal state gets a sprite. A tap calls onGridItemClick(String) on the owner
		// with the item id as its one argument, so the owner must keep that exact signature.
		Button item = Button.make(itemSprite, null, null, null,
				new TargetSelector(gridInterface, "onGridItemClick(String)",
						new Object[] { itemId }));
		item.setPosition(position.x, position.y);
		if (isLocked) {
			// 110 out of 255; unlocked items stay at full 255, and the tests check both values.
			item.setAlpha(110);
		}
		return item;
	}

}
