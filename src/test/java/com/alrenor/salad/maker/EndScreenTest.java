/*
 * Plays to the end screen and checks the screenshot written to external storage, the bites cut
 * into the salad texture, sharing, the feedback dialog and the ways out of the scene. The salad is
 * the RenderTexture among the scene's direct children, and its drawn list shows what was last
 * rendered into it.
 */
package com.alrenor.salad.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.scenes.DecorationScene;
import com.alrenor.salad.maker.scenes.EndGameScene;
import com.alrenor.salad.maker.scenes.MainScene;
import com.apsalar.sdk.Apsalar;
import com.chartboost.sdk.Chartboost;
import com.tkxel.facebook.FacebookConnector;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.RenderTexture;
import com.wiyun.engine.sound.AudioManager;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class EndScreenTest extends GameTestBase {

	private final File screenshot = new File(Environment.getExternalStorageDirectory(), "saladmaker/salad.png");

	/**
	 * Storage is reported mounted before each test, because the end screen is expected to write
	 * the screenshot file there.
	 */
	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private RenderTexture salad() {
		for (Node child : scene().getChildren())
			if (child instanceof RenderTexture) return (RenderTexture) child;
		throw new AssertionError("no salad");
	}

	/** Taps a button of the dialog on screen. */
	private void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idling the main looper runs what the click posted, such as a second dialog or an intent.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eatSaveShareAndFeedback() throws Exception {
		toEndScreen();
		assertTrue(scene() instanceof EndGameScene);
		// The screenshot is absent on arrival and present after a second of play.
		assertFalse(screenshot.exists());
		play(1);
		assertTrue(screenshot.exists());
		assertTrue(Chartboost.sharedChartboost().shown.contains("cb_end_loop"));

		tapButton("button_eat_default.png");
		tap(240, 350);
		assertEquals(R.raw.eat_munch, AudioManager.lastEffect);
		Node bite = salad().drawn.get(salad().drawn.size() - 1);
		assertEquals("eating_mask", bite.getName());
		// The source factor is zero and the destination factor is one minus source alpha. So the
		// mask adds no colour and scales each pixel by 1 - mask alpha, clearing the salad wherever
		// the mask is opaque and cutting a bite.
		assertEquals(GL10.GL_ZERO, bite.getBlendFunc().src);
		assertEquals(GL10.GL_ONE_MINUS_SRC_ALPHA, bite.getBlendFunc().dst);

		Node sideOrder = find("sideorder_1.png");
		tap(sideOrder);
		// A tapped side order is eaten: it leaves the scene graph.
		assertNull(sideOrder.getParent());

		screenshot.delete();
		tapButton("button_gallery_default.png");
		assertTrue(screenshot.exists());

		tapButton("button_facebook_default.png");
		// The post may finish after the tap returns. This loop polls up to 200 times, 10 ms apart
		// (about two seconds), idling the looper each time.
		for (int i = 0; i < 200 && FacebookConnector.postedMessage == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(FacebookConnector.postedMessage.contains("made a delicious salad"));
		assertNotNull(FacebookConnector.postedPicture);

		tapButton("button_feedback_default");
		// The first yes leads to a second dialog asking for a rating. The second yes opens the
		// app's market page.
		answer(DialogInterface.BUTTON_POSITIVE);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(Apsalar.events.contains("FEEDBACK>CLICK>Yes"));
		assertTrue(Apsalar.events.contains("FEEDBACK>CLICK>RateApp"));
		assertEquals("market://details?id=com.alrenor.salad.maker",
				shadowOf(activity).getNextStartedActivity().getDataString());

		tapButton("button_home_default.png");
		assertTrue(scene() instanceof MainScene);
	}

	/** The first back closes the interstitial still up from the spice scene. */
	@Test
	public void backGoesToTheSideOrderScene() {
		toEndScreen();
		activity.onBackPressed();
		assertTrue(scene() instanceof EndGameScene);
		activity.onBackPressed();
		// The second back returns to DecorationScene, where the side order was picked.
		assertTrue(scene() instanceof DecorationScene);
	}

	@Test
	public void resumingRebuildsTheEndScreen() {
		toEndScreen();
		play(1.5f);
		RenderTexture before = salad();
		controller.pause().resume();
		play(0.3f);
		// Resuming builds a new salad texture instead of keeping the old one, and clears the
		// redraw flag once done. find throws if the eat button is gone.
		assertNotSame(before, salad());
		assertTrue(scene() instanceof EndGameScene);
		assertFalse(SharedGameData.getInstance().isRedrawingRequired);
		find("button_eat_default.png");
	}

	@Test
	public void noFeedbackAnswerIsReported() {
		toEndScreen();
		tapButton("button_feedback_default");
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(Apsalar.events.contains("FEEDBACK>CLICK>No"));
	}

	@Test
	public void touchesBeforeEatCutNoBite() {
		toEndScreen();
		int drawn = salad().drawn.size();
		// Without tapping the eat button first, a touch on the salad draws nothing into it.
		touch(MotionEvent.ACTION_DOWN, 240, 350);
		touch(MotionEvent.ACTION_UP, 240, 350);
		assertEquals(drawn, salad().drawn.size());
	}

}
