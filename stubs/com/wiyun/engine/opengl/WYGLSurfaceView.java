/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

/**
 * The view the game is shown in: it tells the Director of its surface and hands it its touches.
 */
public class WYGLSurfaceView extends View {

	/**
	 * transparent is ignored here; WiEngine uses it for a see-through GL surface.
	 */
	public WYGLSurfaceView(Context context, boolean transparent) {
		super(context);
		Director.getInstance().attachView(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Director.getInstance().surfaceCreated();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Director.getInstance().surfaceChanged(w, h);
	}

	@Override
	protected void onDetachedFromWindow() {
		Director.getInstance().surfaceDestroyed();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return Director.getInstance().dispatchTouch(event);
	}

}
