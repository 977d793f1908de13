/*
 * Tests that unlocked items are saved on pause and come back when the shared game data is built
 * again, that an empty, blank or broken save file falls back to the default bowls and toppings,
 * and that the store lists the asked deal first and unlocks items only for a paid purchase. The
 * helpers write the save file, drop the SharedGameData singleton before start() to act as a new
 * process, open the store through Robolectric and click a deal's Buy button by its tag.
 * BillingService's paid answer is a static flag that a test sets with answerPaid.
 */
package com.alrenor.salad.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.model.Item;
import com.alrenor.salad.maker.model.Player;
import com.tkxel.support.inappbilling.BillingService;
import com.tkxel.support.inappbilling.IABActivity;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The saved player and the store.
 */
public class ProgressAndStoreTest extends GameTestBase {

	private void save(String json) throws Exception {
		// Mode 0 is Context.MODE_PRIVATE, so each call replaces the whole file rather than
		// appending to it.
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("playerStateSaladMaker", 0)) {
			out.write(json.getBytes());
		}
	}

	/** A new process: the game's shared data is made again. */
	private void restart() {
		controller.pause().stop().destroy();
		// Clearing the singleton makes getInstance build the data again instead of handing back
		// the copy still in memory.
		SharedGameData.instance = null;
		start();
	}

	/**
	 * An empty list counts as all unlocked.
	 */
	private static boolean allUnlocked(List<? extends Item> items) {
		for (Item item : items)
			if (item.isLocked()) return false;
		return true;
	}

	private IABActivity openStore(String itemId) {
		Intent intent = new Intent(activity, IABActivity.class);
		if (itemId != null) intent.putExtra("item_id", itemId);
		return Robolectric.buildActivity(IABActivity.class, intent).setup().get();
	}

	private void buy(IABActivity store, String dealId) {
		// Only a locked deal gets a Buy button tagged with its id, so for a purchased deal this
		// finds nothing and the click throws.
		store.getWindow().getDecorView().findViewWithTag(dealId).performClick();
	}

	@Test
	public void pausingSavesAndANewStartRestoresTheUnlockedItems() throws Exception {
		start();
		SharedGameData.getInstance().player.vegiIds.add("VEGI_2");
		// The pause has to do the saving, because VEGI_2 was added only in memory and restart()
		// throws that memory away.
		controller.pause();
		restart();
		SharedGameData data = SharedGameData.getInstance();
		assertFalse(data.vegiList.get(1).isLocked());
		assertTrue(data.vegiList.get(2).isLocked());
		assertFalse(data.bowlList.get(0).isLocked());
	}

	@Test
	public void aFileWithEmptyListsNoTextOrBrokenJsonGivesTheDefaults() throws Exception {
		// The three inputs are all lists empty, a file with no bytes, and JSON cut off mid-array.
		for (String json : new String[] { "{\"meatIds\":[],\"vegiIds\":[],\"bowlIds\":[],\"packageDealsIds\":[]}", "",
				"{\"bowlIds\":[" }) {
			save(json);
			SharedGameData.instance = null;
			start();
			Player player = SharedGameData.getInstance().player;
			assertEquals(Arrays.asList("bowl_1", "bowl_5", "bowl_6", "bowl_8", "bowl_10"), player.bowlIds);
			assertEquals(Arrays.asList("topping_1", "topping_5", "topping_8", "topping_14", "topping_17"),
					player.toppingsIds);
			// Tearing the activity down lets the next pass start a fresh one.
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void theStoreListsTheAskedDealFirstAndBuyingUnpaidUnlocksNothing() {
		start();
		IABActivity store = openStore("all_bowls_package");
		View first = store.getWindow().getDecorView().findViewWithTag("all_bowls_package");
		// Each deal adds its text at index 0 and then its Buy button, so a button at index 1 means
		// the asked deal was placed first.
		assertEquals(1, ((android.view.ViewGroup) first.getParent()).indexOfChild(first));
		buy(store, "all_bowls_package");
		assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
		assertTrue(SharedGameData.getInstance().bowlList.get(1).isLocked());
		// An unpaid buy returns after the toast, before any deal id is recorded or the player is
		// saved.
		assertTrue(SharedGameData.getInstance().player.packageDealsIds.isEmpty());
	}

	@Test
	public void aPaidDealUnlocksExactlyItsItemsAndSurvivesARestart() {
		start();
		BillingService.answerPaid(true);
		buy(openStore(null), "all_bowls_package");
		SharedGameData data = SharedGameData.getInstance();
		assertTrue(allUnlocked(data.bowlList));
		assertFalse(allUnlocked(data.vegiList));
		assertEquals(Arrays.asList("all_bowls_package"), data.player.packageDealsIds);

		restart();
		data = SharedGameData.getInstance();
		assertTrue(allUnlocked(data.bowlList));
		assertFalse(data.packageDealsList.get(2).isLocked());
		assertFalse(allUnlocked(data.meatsList));

		buy(openStore(null), "all_items_package");
		for (List<? extends Item> items : Arrays.asList(data.bowlList, data.vegiList, data.meatsList,
				data.toppingsList, data.sideorderList, data.dressingsList, data.packageDealsList))
			assertTrue(allUnlocked(items));
		assertEquals(12, data.player.bowlIds.size());
	}

}
