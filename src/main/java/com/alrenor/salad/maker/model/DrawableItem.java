/*
 * Pairs an Item with a sprite made from the atlas frame named by the item's image resource name,
 * and can slide that sprite between two points with a bounce ease.
 */
package com.alrenor.salad.maker.model;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.ease.EaseBounceIn;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.ZwoptexManager;

public class DrawableItem {
	public Item item;
	public Sprite itemSprite;

	public DrawableItem(Item item) {
		this.item = item;
		itemSprite = ZwoptexManager.makeSprite(this.item.getImageResourceName());
	}
	
	/**
	 * Moves the sprite from (x1, y1) to (x2, y2) over 2 seconds; Repeat with a count of 1 plays
	 * the bounce only once.
	 */
	public void runMoveBounceAction(float x1, float y1, float x2, float y2) {
		IntervalAction moveByAction = (IntervalAction) MoveTo
			.make(2.0f, x1, y1, x2, y2)
			.autoRelease();

		Action repeatAction = (Action) Repeat
			.make(EaseBounceIn.make(moveByAction), 1)
			.autoRelease();

		itemSprite.runAction(repeatAction);
	}

}
