package com.alrenor.salad.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.RMjDRvkz.xGRcIwJl108606.Airpush;
import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.util.Util;
import com.apsalar.sdk.Apsalar;
import com.chartboost.sdk.Chartboost;
import com.crittercism.app.Crittercism;
import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyConnect;
import com.tkxel.ads.NuttyAds;
import com.tkxel.ads.NuttyFeedback;
import com.tkxel.facebook.FacebookConnector;
import com.tkxel.support.inappbilling.BillingService;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.RenderTexture;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the real MainActivity and plays the game as a player does: the engine's frames run by
 * idling the main looper, taps are MotionEvents on the game's view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/**
	 * Static state lives on between tests in one sandbox: the game's, the engine's and what the
	 * stand-ins recorded.
	 */
	@Before
	public void resetStaticState() throws Exception {
		// Every class whose statics a test changes must be listed here, or its values carry into
		// the next test.
		for (Class<?> c : new Class<?>[] { SharedGameData.class, Util.class, Director.class, Scheduler.class,
				ZwoptexManager.class, RenderTexture.class, AudioManager.class, Apsalar.class, Crittercism.class,
				FlurryAgent.class, Chartboost.class, TapjoyConnect.class, Airpush.class, NuttyAds.class,
				NuttyFeedback.class, FacebookConnector.class, BillingService.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
				f.setAccessible(true);
				Object value = f.get(null);
				// Collections and maps are emptied in place, which also covers final ones that
				// cannot be reassigned. Final fields of any other kind keep their value.
				if (value instanceof Collection) ((Collection<?>) value).clear();
				else if (value instanceof Map) ((Map<?, ?>) value).clear();
				else if (!Modifier.isFinal(f.getModifiers()))
					f.set(null, f.getType() == boolean.class ? false : f.getType() == int.class ? 0 : null);
			}
		}
	}

	/** Starts the game and plays until the main menu has loaded. */
	protected void start() {
		// setup() runs create, start and resume and makes the activity visible.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		play(1);
	}

	/** Plays the given seconds of the game. */
	protected void play(float seconds) {
		// Idling advances the looper's clock, and the engine's frames run as its posted work. The
		// cast drops parts of a millisecond: 0.6 s gives 600 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Node scene() {
		return Director.getInstance().getRunningScene();
	}

	/** The first node of the running scene, in drawing order, that shows the frame or drawable. */
	protected Node find(String name) {
		return found(name, Node.class);
	}

	protected View gameView() {
		// The game's view is taken to be the first child of the content view; banner() looks for
		// the ad among the others.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Touches the game's view at a point of the design size, y up. */
	protected void touch(int action, float x, float y) {
		View view = gameView();
		WYSize size = Director.getInstance().getWindowSize();
		long now = SystemClock.uptimeMillis();
		// Design coordinates, y up, become view pixels, y down. With a 480×800 design size and a
		// 960×1600 view, (240, 350) becomes (480, 900).
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / size.width,
				(size.height - y) * view.getHeight() / size.height, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// A tenth of a second runs so the tap's effects happen before any check.
		play(0.1f);
	}

	protected void tap(Node node) {
		WYRect box = node.getBoundingBoxRelativeToWorld();
		// The tap goes to the centre of the node's box in world coordinates.
		tap(box.x + box.width / 2, box.y + box.height / 2);
	}

	protected void tap(String name) {
		tap(find(name));
	}

	/** The first button of the running scene made from the frame or drawable. */
	protected Button button(String name) {
		return found(name, Button.class);
	}

	private <T extends Node> T found(String name, Class<T> kind) {
		T found = find(scene(), name, kind);
		if (found == null) throw new AssertionError("no " + kind.getSimpleName() + " shows " + name);
		return found;
	}

	protected static <T extends Node> T find(Node node, String name, Class<T> kind) {
		// Visits parents before their children, in child-list order, and the first match wins.
		// Returns null when nothing matches, where found throws.
		if (kind.isInstance(node) && name.equals(node.getName())) return kind.cast(node);
		for (Node child : node.getChildren()) {
			T found = find(child, name, kind);
			if (found != null) return found;
		}
		return null;
	}

	protected void tapButton(String name) {
		tap(button(name));
	}

	/** Opens a grid with its button and taps an item of it. */
	protected void pick(String gridButton, String item) {
		tapButton(gridButton);
		// 0.6 s lets the grid open before the tap, and close or react after it.
		play(0.6f);
		tapButton(item);
		play(0.6f);
	}

	protected void next() {
		tapButton("button_next_default.png");
	}

	protected void toBowlScene() {
		start();
		tapButton("button_playgame_default");
	}

	protected void toIngredients() {
		toBowlScene();
		pick("button_bowl_default.png", "bowl_1");
		next();
	}

	protected void toDressing() {
		toIngredients();
		pick("button_vegi_default.png", "vegi_1.png");
		pick("button_meat_default.png", "meat_1.png");
		pick("button_toppings_default.png", "topping_1.png");
		next();
	}

	/** Picks the first dressing and plays until it has been poured. */
	protected void pourDressing() {
		pick("button_dressing_default.png", "dressing_1.png");
		// 27 s covers the whole pour.
		play(27);
	}

	protected void toSpices() {
		toDressing();
		pourDressing();
		next();
	}

	protected void addSaltAndPepper() {
		tap("spice_salt.png");
		// 13 s lets each shaker finish.
		play(13);
		tap("spice_pepper.png");
		play(13);
	}

	protected void toMixing() {
		toSpices();
		addSaltAndPepper();
		next();
	}

	protected void mix(float seconds) {
		Node fork = find("folk.png");
		// The touch stays down for the whole time, and mixing runs only while it is held.
		touch(MotionEvent.ACTION_DOWN, fork.getPositionX(), fork.getPositionY());
		play(seconds);
		touch(MotionEvent.ACTION_UP, fork.getPositionX(), fork.getPositionY());
	}

	protected void toSideOrder() {
		toMixing();
		// 9 s of mixing finishes it; PreparationTest reaches the same total as 1.7 + 7.3.
		mix(9);
		next();
	}

	protected void toEndScreen() {
		toSideOrder();
		pick("button_sideorder_default.png", "sideorder_1.png");
		next();
	}

}
