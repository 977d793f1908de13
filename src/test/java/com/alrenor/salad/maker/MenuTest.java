/*
 * Checks the game's start: the loading screen, the main menu, the services started with it and the
 * bowls unlocked for a new player. It then checks the menu buttons, and the exit dialog with the
 * saved state it leaves for the next session.
 */
package com.alrenor.salad.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.RMjDRvkz.xGRcIwJl108606.Airpush;
import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.scenes.BowlSelectionScene;
import com.alrenor.salad.maker.scenes.MainScene;
import com.apsalar.sdk.Apsalar;
import com.chartboost.sdk.Chartboost;
import com.crittercism.app.Crittercism;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;
import com.tapjoy.TapjoyConnect;
import com.tkxel.ads.NuttyAds;
import com.tkxel.support.inappbilling.IABActivity;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends GameTestBase {

	@Test
	public void startShowsTheLoadingScreenThenTheMenu() {
		// The activity is built here rather than by start(), which would play past the loading
		// screen before it could be seen.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		find("loading_animating_icon");
		play(1);

		assertTrue(scene() instanceof MainScene);
		// The static find returns null instead of throwing, so it can confirm the loading icon is
		// gone.
		assertNull(find(scene(), "loading_animating_icon", Node.class));
		for (String name : new String[] { "titlesprite", "saladsprite", "button_playgame_default",
				"button_morefun_default", "button_store_default" })
			assertTrue(name, find(name).isVisible());
		assertEquals(R.raw.background_final, AudioManager.backgroundMusic);
		assertEquals(1, banner().requests.size());
		assertEquals("YOUR_APSALAR_APP_ID", Apsalar.appId);
		assertEquals("YOUR_CRITTERCISM_APP_ID", Crittercism.appId);
		assertTrue(FlurryAgent.inSession);
		assertTrue(Chartboost.sharedChartboost().inSession);
		assertSame(activity.adsHandler, TapjoyConnect.getTapjoyConnectInstance().notifier);
		assertEquals(1, NuttyAds.getInstance().overlayRequests.size());
		// These are the five unlocked bowls, the ones shown at full alpha in the bowl grid.
		assertEquals(Arrays.asList("bowl_1", "bowl_5", "bowl_6", "bowl_8", "bowl_10"),
				SharedGameData.getInstance().player.bowlIds);
	}

	/**
	 * The banner is a sibling of the game's view, which is the content view's first child.
	 */
	private AdView banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof AdView) return (AdView) content.getChildAt(i);
		throw new AssertionError("no banner");
	}

	@Test
	public void menuButtons() {
		start();
		// With this set, starting an activity that nothing resolves throws, so the more-fun button
		// falls back to a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tapButton("button_morefun_default");
		assertEquals("Google Store App not found!", ShadowToast.getTextOfLatestToast());

		tapButton("button_store_default");
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(IABActivity.class.getName(), store.getComponent().getClassName());
		// The menu's store opens with no package, unlike the tap on a locked item.
		assertFalse(store.hasExtra("item_id"));

		tapButton("button_playgame_default");
		assertTrue(scene() instanceof BowlSelectionScene);
	}

	@Test
	public void exitDialogAndTheNextSession() throws Exception {
		start();
		activity.onBackPressed();
		// No closes the dialog without requesting the smart wall.
		tap("No");
		assertNull(find(scene(), "Yes", Node.class));
		assertEquals(0, Airpush.smartWallRequests);

		activity.onBackPressed();
		tap("Yes");
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		// Destroying the activity after Yes writes the player to this file, with the first-session
		// flag set.
		String saved = new String(java.nio.file.Files.readAllBytes(
				activity.getFileStreamPath("playerStateSaladMaker").toPath()));
		assertTrue(saved, saved.contains("\"isFirstSessionOver\":true"));

		int before = Airpush.smartWallRequests;
		// The reset before each test has already run, so the instance is cleared here to make the
		// second start load the saved player. That second session requests the smart wall once.
		SharedGameData.instance = null;
		start();
		assertEquals(before + 1, Airpush.smartWallRequests);
	}

}
