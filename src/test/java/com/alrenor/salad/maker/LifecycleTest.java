/*
 * Checks two things: pausing freezes the engine and resuming restarts it, and destroying the
 * activity releases the director and the sprite sheets and asks Airpush once for each kind of ad.
 */
package com.alrenor.salad.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.RMjDRvkz.xGRcIwJl108606.Airpush;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.ZwoptexManager;

import org.junit.Test;

public class LifecycleTest extends GameTestBase {

	@Test
	public void pauseAndResumeStopAndRestartTheEngine() {
		start();
		Node play = find("button_playgame_default");
		controller.pause();
		// The play button keeps rotating while the engine runs, so a second of play while paused
		// must leave its rotation exactly unchanged.
		float rotation = play.getRotation();
		play(1);
		assertEquals(rotation, play.getRotation(), 0);
		controller.resume();
		play(0.1f);
		assertNotEquals(rotation, play.getRotation(), 0);
	}

	@Test
	public void destroyReleasesTheSheetsEndsTheEngineAndAsksForAirpushAds() {
		start();
		Director director = Director.getInstance();
		controller.pause().stop().destroy();
		// Destroy replaces the director with a fresh one that has no scene.
		assertNotSame(director, Director.getInstance());
		assertNull(Director.getInstance().getRunningScene());
		assertEquals(1, Airpush.smartWallRequests);
		assertEquals(1, Airpush.pushNotificationRequests);
		for (String frame : new String[] { "button_back_default.png", "vegi_1.png" }) {
			try {
				// Once a sheet is released, making a sprite from one of its frames throws
				// IllegalArgumentException. Both a button frame and an ingredient frame are
				// checked.
				ZwoptexManager.makeSprite(frame);
				fail("the sheet of " + frame + " is still there");
			} catch (IllegalArgumentException expected) {
			}
		}
	}

}
