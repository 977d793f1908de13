/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the scenes: a stack of them, the frame clock that advances their actions and timers on the
 * main looper, and the touches of the view that shows them.
 */
public class Director {

	/**
	 * What the engine tells the activity about its surface and its own state.
	 */
	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int w, int h);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);
	}

	private static final long FRAME_MILLIS = 20;
	private static final float DRAG_SLOP = 10;

	private static Director instance;

	private Context context;
	private View view;
	private WYSize baseSize;
	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private final List<Scene> scenes = new ArrayList<Scene>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = this::frame;
	private long lastFrame;
	private boolean paused;

	private Button pressed;
	private ScrollableLayer scroller;
	private WYPoint touchStart, touchLast;
	private boolean dragging;

	public static Director getInstance() {
		if (instance == null) instance = new Director();
		return instance;
	}

	public void attachContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	/**
	 * Does nothing here; the engine shows a frame-rate counter.
	 */
	public void setDisplayFPS(boolean show) {
	}

	/**
	 * The size the scenes lay themselves out against; the view is stretched over it.
	 */
	public void setBaseSize(int width, int height) {
		baseSize = WYSize.make(width, height);
	}

	public WYSize getWindowSize() {
		if (baseSize != null) return baseSize;
		return view == null ? WYSize.make(0, 0) : WYSize.make(view.getWidth(), view.getHeight());
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void runWithScene(Scene scene) {
		scenes.clear();
		scenes.add(scene);
	}

	public void pushScene(Scene scene) {
		scenes.add(arriving(scene));
	}

	public void replaceScene(Scene scene) {
		if (!scenes.isEmpty()) scenes.remove(scenes.size() - 1);
		scenes.add(arriving(scene));
	}

	/**
	 * Takes the running scene away; the scene below it runs again.
	 */
	public void popSceneWithTransition(TransitionScene transition) {
		// The transition is ignored: the scene below returns at once, where the engine would play
		// it.
		if (!scenes.isEmpty()) scenes.remove(scenes.size() - 1);
	}

	private Scene arriving(Scene scene) {
		// A transition scene gives way at once to its incoming scene; the engine would run the
		// transition first.
		return scene instanceof TransitionScene ? ((TransitionScene) scene).getInScene() : scene;
	}

	public void pause() {
		paused = true;
		handler.removeCallbacks(frame);
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorPaused();
	}

	public void resume() {
		paused = false;
		startFrames();
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorResumed();
	}

	/**
	 * Stops the engine for good; the next getInstance makes a new one.
	 */
	public void end() {
		handler.removeCallbacks(frame);
		scenes.clear();
		Scheduler.getInstance().timers.clear();
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorEnded();
		instance = null;
	}

	private void startFrames() {
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	private void frame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		Scheduler.getInstance().tick(dt);
		Scene scene = getRunningScene();
		if (scene != null) scene.tick(dt);
		if (!paused && instance == this) handler.postDelayed(frame, FRAME_MILLIS);
	}

	public void attachView(View view) {
		this.view = view;
	}

	public void surfaceCreated() {
		if (!paused) startFrames();
		for (IDirectorLifecycleListener l : listeners)
			l.onSurfaceCreated();
	}

	public void surfaceChanged(int width, int height) {
		for (IDirectorLifecycleListener l : listeners)
			l.onSurfaceChanged(width, height);
	}

	public void surfaceDestroyed() {
		for (IDirectorLifecycleListener l : listeners)
			l.onSurfaceDestroyed();
	}

	/**
	 * View pixels, y down, to the design coordinates of the window, y up.
	 */
	public WYPoint convertToGL(float x, float y) {
		WYSize size = getWindowSize();
		float sx = view == null || view.getWidth() == 0 ? 1 : size.width / view.getWidth();
		float sy = view == null || view.getHeight() == 0 ? 1 : size.height / view.getHeight();
		return WYPoint.make(x * sx, size.height - y * sy);
	}

	/**
	 * A touch that starts on a button taps it when it ends there; one that starts elsewhere goes
	 * to the running scene, if the scene takes touches. A drag inside a scrollable layer scrolls
	 * it instead.
	 */
	public boolean dispatchTouch(MotionEvent event) {
		Scene scene = getRunningScene();
		if (scene == null) return false;
		WYPoint p = convertToGL(event.getX(), event.getY());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchStart = p;
			dragging = false;
			pressed = (Button) find(scene, p, Button.class, null);
			scroller = (ScrollableLayer) find(scene, p, ScrollableLayer.class, null);
			if (pressed == null && scene.isTouchEnabled()) scene.wyTouchesBegan(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (scroller != null && (dragging || Math.abs(p.y - touchStart.y) > DRAG_SLOP)) {
				dragging = true;
				pressed = null;
				scroller.scrollBy(p.y - touchLast.y);
			} else if (pressed == null && !dragging && scene.isTouchEnabled()) {
				scene.wyTouchesMoved(event);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Button tapped = pressed;
			pressed = null;
			scroller = null;
			if (tapped != null) {
				if (find(scene, p, Button.class, null) == tapped) tapped.click();
			} else if (!dragging && scene.isTouchEnabled()) {
				scene.wyTouchesEnded(event);
			}
			break;
		}
		touchLast = p;
		return true;
	}

	/**
	 * The topmost node of the kind under the point whose ancestors all show and are enabled,
	 * outside no scrollable window.
	 */
	private Node find(Node node, WYPoint p, Class<? extends Node> kind, Node found) {
		if (!node.isVisible() || !node.isEnabled()) return found;
		boolean under = node.getBoundingBoxRelativeToWorld().containsPoint(p);
		if (node instanceof ScrollableLayer && !under) return found;
		if (kind.isInstance(node) && under) found = node;
		for (Node child : node.getChildren())
			found = find(child, p, kind, found);
		return found;
	}

	/**
	 * Writes an image of the window as a PNG at the path, making its folder.
	 */
	public void makeScreenshot(String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		WYSize size = getWindowSize();
		// Nothing draws on this bitmap, so the PNG is blank, unlike the engine's capture of the
		// shown frame.
		Bitmap bitmap = Bitmap.createBitmap((int) size.width, (int) size.height, Bitmap.Config.ARGB_8888);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorScreenCaptured(path);
	}

}
