/*
 * Plays through dressing, spices, mixing and the side order. It checks which picks count, which
 * open the store, when Next appears, and how the interstitial shown at the spice scene reacts to
 * back.
 */
package com.alrenor.salad.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.model.Dressing;
import com.alrenor.salad.maker.scenes.DecorationScene;
import com.alrenor.salad.maker.scenes.DressingSelectionScene;
import com.alrenor.salad.maker.scenes.MixIngredientScene;
import com.alrenor.salad.maker.scenes.SpiceScene;
import com.chartboost.sdk.Chartboost;
import com.tkxel.ads.NuttyAds;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.particle.ParticleSystem;

import org.junit.Test;

/**
 * Dressing, salt and pepper, mixing and the side order.
 */
public class PreparationTest extends GameTestBase {

	private boolean nextShows() {
		return button("button_next_default.png").isVisible();
	}

	@Test
	public void dressingPoursToTheEndOfItsChain() {
		toDressing();
		pick("button_dressing_default.png", "dressing_2.png");
		assertEquals("all_dresssings_package",
				shadowOf(activity).getNextStartedActivity().getStringExtra("item_id"));
		// A locked dressing opens the store and sets no dressing.
		assertNull(SharedGameData.getInstance().player.usedDressing);

		pourDressing();
		assertTrue(nextShows());
		// After the pour the dressing button is disabled, so only one dressing is ever poured.
		assertFalse(button("button_dressing_default.png").isEnabled());
		Dressing used = SharedGameData.getInstance().player.usedDressing;
		assertEquals("dressing_1", used.getId());
		// The used dressing carries its colour, and the three components are checked one by one.
		assertEquals(0xFF, used.getColor().r);
		assertEquals(0xE6, used.getColor().g);
		assertEquals(0x15, used.getColor().b);
	}

	@Test
	public void saltThenPepperThenNext() {
		toSpices();
		assertTrue(scene() instanceof SpiceScene);
		// Arriving at SpiceScene shows the cb_middle_game interstitial and one overlay.
		assertEquals("cb_middle_game", Chartboost.sharedChartboost().showing);
		assertEquals(1, NuttyAds.getInstance().overlaysShown);

		Node pepper = find("spice_pepper.png");
		float pepperY = pepper.getPositionY();
		// Pepper does nothing before salt: three seconds after its tap it has not moved.
		tap(pepper);
		play(3);
		assertEquals(pepperY, pepper.getPositionY(), 0.01);

		tap("spice_salt.png");
		play(13);
		assertFalse(nextShows());
		tap(pepper);
		play(13);
		assertTrue(nextShows());
		// Once both spices are done, every particle system in the scene has stopped.
		for (Node node : scene().getChildren())
			if (node instanceof ParticleSystem) assertFalse(((ParticleSystem) node).isActive());
		next();
		assertTrue(scene() instanceof MixIngredientScene);
	}

	@Test
	public void backClosesTheInterstitialFirst() {
		toSpices();
		Chartboost chartboost = Chartboost.sharedChartboost();
		// The interstitial on screen is not cached. The first back closes it and caches it again
		// while staying on SpiceScene; only the second back leaves the scene.
		assertFalse(chartboost.hasCachedInterstitial("cb_middle_game"));
		activity.onBackPressed();
		assertNull(chartboost.showing);
		assertTrue(chartboost.hasCachedInterstitial("cb_middle_game"));
		assertTrue(scene() instanceof SpiceScene);

		activity.onBackPressed();
		assertTrue(scene() instanceof DressingSelectionScene);
	}

	@Test
	public void holdingTheForkMixesTickByTick() {
		toMixing();
		Node vegi = find("vegi_1.png");
		// Rotation advances only while the fork is held. 1.7 s of holding leaves it at 3, and
		// three more seconds without a touch keep it there.
		mix(1.7f);
		play(1);
		assertEquals(3, vegi.getRotation(), 0.01);
		play(3);
		assertEquals(3, vegi.getRotation(), 0.01);
		assertTrue(find("folk.png").isVisible());

		// 1.7 + 7.3 = 9 s of holding in all finishes the mixing: rotation reaches 135, the fork is
		// hidden and Next is shown.
		mix(7.3f);
		play(1);
		assertEquals(135, vegi.getRotation(), 0.01);
		assertFalse(find("folk.png").isVisible());
		assertTrue(nextShows());
	}

	@Test
	public void sideOrderShowsOrOpensTheStore() {
		toSideOrder();
		assertTrue(scene() instanceof DecorationScene);
		// A locked side order opens the store and sets nothing; an unlocked one is used and shown.
		pick("button_sideorder_default.png", "sideorder_2.png");
		assertEquals("all_sideorders_package",
				shadowOf(activity).getNextStartedActivity().getStringExtra("item_id"));
		assertNull(SharedGameData.getInstance().player.usedSideOrder);

		pick("button_sideorder_default.png", "sideorder_5.png");
		assertEquals("sideorder_5", SharedGameData.getInstance().player.usedSideOrder.getId());
		assertTrue(find("sideorder_5.png").isVisible());
	}

}
