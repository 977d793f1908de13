/*
 * Plays the bowl and ingredient scenes through taps and drags on the game's view, then checks the
 * grids, the player's choices and the store requests. Grid items are found by walking the running
 * scene for buttons under a GridView. A locked item is told apart by its alpha and by the store
 * intent its tap starts.
 */
package com.alrenor.salad.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.layers.GridView;
import com.alrenor.salad.maker.model.Player;
import com.alrenor.salad.maker.scenes.MainScene;
import com.tkxel.support.inappbilling.IABActivity;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BowlAndIngredientsTest extends GameTestBase {

	/**
	 * Collects, depth first, every Button that has a GridView among its ancestors. The flag is
	 * passed down, so nested buttons count too, while buttons beside the grid, such as the grid's
	 * own opening button, do not. An empty list means the grid is closed.
	 */
	private List<Button> gridItems() {
		List<Button> items = new ArrayList<Button>();
		collect(scene(), items, false);
		return items;
	}

	private static void collect(Node node, List<Button> items, boolean inGrid) {
		if (inGrid && node instanceof Button) items.add((Button) node);
		for (Node child : node.getChildren())
			collect(child, items, inGrid || node instanceof GridView);
	}

	private void assertStore(String packageId) {
		// getNextStartedActivity consumes the intent; if the tap started nothing it returns null
		// and the next line fails.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(IABActivity.class.getName(), store.getComponent().getClassName());
		assertEquals(packageId, store.getStringExtra("item_id"));
	}

	private boolean nextShows() {
		return button("button_next_default.png").isVisible();
	}

	@Test
	public void bowlGridPickAndBack() {
		toBowlScene();
		tapButton("button_bowl_default.png");
		play(0.6f);
		List<Button> items = gridItems();
		// Seven of the twelve bowls are locked and dimmed to alpha 110 by GridView; the other five
		// keep full alpha 255.
		assertEquals(12, items.size());
		List<String> locked = Arrays.asList("bowl_2", "bowl_3", "bowl_4", "bowl_7", "bowl_9", "bowl_11", "bowl_12");
		for (Button item : items)
			assertEquals(item.getName(), locked.contains(item.getName()) ? 110 : 255, item.getAlpha());
		// The grid button toggles, so a second tap closes the grid again.
		tapButton("button_bowl_default.png");
		play(0.6f);
		assertTrue(gridItems().isEmpty());

		// A locked bowl is not used: its tap only opens the store on the all-bowls package, so no
		// bowl is set and Next stays hidden.
		pick("button_bowl_default.png", "bowl_2");
		assertStore("all_bowls_package");
		assertFalse(nextShows());
		assertNull(SharedGameData.getInstance().player.usedBowl);

		pick("button_bowl_default.png", "bowl_1");
		assertEquals("bowl_1", SharedGameData.getInstance().player.usedBowl.getId());
		assertTrue(find("bowl_1").isVisible());
		assertTrue(nextShows());
		// A locked pick after an unlocked one leaves the earlier bowl in place, and Next stays
		// shown.
		pick("button_bowl_default.png", "bowl_3");
		assertStore("all_bowls_package");
		assertEquals("bowl_1", SharedGameData.getInstance().player.usedBowl.getId());
		assertTrue(nextShows());

		tapButton("button_bowl_default.png");
		play(0.6f);
		// The cross also closes an open grid.
		tapButton("button_cross_default.png");
		play(0.6f);
		assertTrue(gridItems().isEmpty());

		activity.onBackPressed();
		assertTrue(scene() instanceof MainScene);
	}

	@Test
	public void ingredientsUnlockInTurnAndDragInsideTheBowl() {
		toIngredients();
		// Meat and toppings open in turn: each is enabled only once the grid before it has had a
		// pick. Closing the vegi grid with the cross picks nothing.
		assertFalse(button("button_meat_default.png").isEnabled());
		assertFalse(button("button_toppings_default.png").isEnabled());
		tapButton("button_vegi_default.png");
		play(0.6f);
		tapButton("button_cross_default.png");
		play(0.6f);
		assertFalse(nextShows());

		pick("button_vegi_default.png", "vegi_1.png");
		Player player = SharedGameData.getInstance().player;
		assertEquals("vegi_1", player.usedVegiList.get(0).getId());
		Node vegi = find("vegi_1.png");
		assertTrue(button("button_meat_default.png").isEnabled());
		assertFalse(button("button_toppings_default.png").isEnabled());

		pick("button_meat_default.png", "meat_1.png");
		assertEquals("meat_1", player.usedMeatList.get(0).getId());
		find("meat_1.png");
		assertTrue(button("button_toppings_default.png").isEnabled());
		assertFalse(nextShows());
		pick("button_toppings_default.png", "topping_1.png");
		assertEquals("topping_1", player.usedToppingList.get(0).getId());
		assertTrue(nextShows());

		// The touch starts 5 above the vegi's position, inside its sprite. The move to 300,300
		// drags it there, and the item's saved position follows.
		touch(MotionEvent.ACTION_DOWN, vegi.getPositionX(), vegi.getPositionY() + 5);
		touch(MotionEvent.ACTION_MOVE, vegi.getPositionX(), vegi.getPositionY() + 10);
		touch(MotionEvent.ACTION_MOVE, 300, 300);
		assertEquals(300, vegi.getPositionX(), 0.01);
		assertEquals(300, player.usedVegiList.get(0).getItemPosition().y, 0.01);
		// The point 460,300 is refused: the vegi and its saved x both stay at 300.
		touch(MotionEvent.ACTION_MOVE, 460, 300);
		touch(MotionEvent.ACTION_UP, 460, 300);
		assertEquals(300, vegi.getPositionX(), 0.01);
		assertEquals(300, player.usedVegiList.get(0).getItemPosition().x, 0.01);

		// A locked vegi is not added, so the list keeps its one entry.
		pick("button_vegi_default.png", "vegi_2.png");
		assertStore("all_vegi_package");
		assertEquals(1, player.usedVegiList.size());
	}

	@Test
	public void rowsBelowTheGridAreDraggedIntoViewAndADragIsNoTap() {
		toIngredients();
		tapButton("button_vegi_default.png");
		play(0.6f);
		// vegi_13 sits in a row below the grid's window, so a tap on it reaches nothing and starts
		// no activity.
		Button hidden = button("vegi_13.png");
		tap(hidden);
		assertNull(shadowOf(activity).getNextStartedActivity());

		Button vegi8 = button("vegi_8.png");
		// The touch lands 20 units inside the lower-left corner of vegi_8's world box. The drag
		// then moves up 200, pulling the lower rows into view.
		float x = vegi8.getBoundingBoxRelativeToWorld().x + 20, y = vegi8.getBoundingBoxRelativeToWorld().y + 20;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y + 20);
		touch(MotionEvent.ACTION_MOVE, x, y + 200);
		touch(MotionEvent.ACTION_UP, x, y + 200);
		// A drag that began on an item picks nothing.
		assertTrue(SharedGameData.getInstance().player.usedVegiList.isEmpty());

		// Now that it is in view, the locked vegi_13 answers the tap with the store.
		tap(hidden);
		assertStore("all_vegi_package");
	}

}
