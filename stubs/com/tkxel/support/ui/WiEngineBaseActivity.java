/*
 * Replaces the maker's support library, which cannot be had: written from the game's calls.
 */
package com.tkxel.support.ui;

import android.app.Activity;
import android.os.Bundle;

import com.tkxel.support.scenes.BaseScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * An activity that shows the engine: it binds the Director to itself, shows the engine's view and
 * takes the Director's lifecycle calls.
 */
public abstract class WiEngineBaseActivity extends Activity implements Director.IDirectorLifecycleListener {

	protected WYGLSurfaceView mGLSurfaceView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Director.getInstance().attachContext(this);
		Director.getInstance().addLifecycleListener(this);
		mGLSurfaceView = new WYGLSurfaceView(this, isTransparent());
		setContentView(mGLSurfaceView);
	}

	/**
	 * Fixes the size the scenes lay themselves out against; the view is stretched over it (the
	 * only scale mode the game uses).
	 */
	public void setBaseSize(int scaleMode, int baseWidth, int baseHeight) {
		Director.getInstance().setBaseSize(baseWidth, baseHeight);
	}

	public boolean isTransparent() {
		return false;
	}

	@Override
	public void onSurfaceCreated() {
	}

	/**
	 * The running scene gets the back key first.
	 */
	@Override
	public void onBackPressed() {
		Scene scene = Director.getInstance().getRunningScene();
		if (!(scene instanceof BaseScene) || !((BaseScene) scene).backKeyPressed())
			super.onBackPressed();
	}

}
