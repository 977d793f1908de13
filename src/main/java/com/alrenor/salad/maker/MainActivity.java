/*
 * Runs the game inside the engine's OpenGL surface and ties the Android activity lifecycle to the
 * engine's Director singleton and to the ad, analytics and crash-reporting services. onCreate
 * starts those services, and the first scene is only launched from onSurfaceChanged. Pause saves
 * player state and then pauses the Director. Resume restarts it and redraws the end-game scene if
 * shared game data asks for it. Destroy stops the services and ends the Director.
 */
package com.alrenor.salad.maker;

import android.os.Bundle;
import android.view.View;

import com.apsalar.sdk.Apsalar;
import com.crittercism.app.Crittercism;
import com.alrenor.salad.maker.data.SharedGameData;
import com.alrenor.salad.maker.handlers.AdsHandler;
import com.alrenor.salad.maker.scenes.MainScene;
import com.tkxel.support.ui.WiEngineBaseActivity;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class MainActivity extends WiEngineBaseActivity {

	/**
	 * Keeps the main scene from being launched a second time when the surface changes again.
	 */
	private boolean mStarted;
	/**
	 * Created in onCreate, so every later lifecycle callback that uses it depends on onCreate
	 * having run first.
	 */
	public AdsHandler adsHandler;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mStarted = false;

		Director.getInstance().setDisplayFPS(false);
		mGLSurfaceView.setDrawingCacheQuality (View.DRAWING_CACHE_QUALITY_HIGH);
		setBaseSize (1, 480, 800);

		/*** start advertisings ***/
		adsHandler = new AdsHandler(this);
		adsHandler.startTapjoyAdvertiser();
		adsHandler.startChartboostServices();
		adsHandler.startFlurryServices();
		adsHandler.startNuttyFeedbackServices();
		adsHandler.startNuttyAdsServices();


		/*** Initialize Trials / Usage analytics Service ***/
		Apsalar.startSession(this, getResources().getString(R.string.apsalar_app_id), getResources().getString(R.string.apsalar_secret_key));

		/*** Initialize Application Error Reporting Service ***/
		Crittercism.init(getApplicationContext(), getResources().getString(R.string.crittercism_app_id));
	}

	@Override
	protected void onStart() {

		super.onStart();
		// The Chartboost instance gets onStart here and onStop in onStop.
		adsHandler.getChartboostInstance().onStart(MainActivity.this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		Director.getInstance().resume();

		// The flag is cleared after redrawing, so each request causes only one redraw.
		if (SharedGameData.getInstance().isRedrawingRequired == true)
		{
			SharedGameData.getInstance().endGameSceneReference.onRedraw();
			SharedGameData.getInstance().isRedrawingRequired = false;
		}
	}

	@Override
	protected void onPause() {

		// Player state is saved before the Director pauses, while game state is still current.
		SharedGameData.getInstance().player.saveUserState();
		Director.getInstance().pause();
		super.onPause();
	}

	@Override
	protected void onStop() {

		super.onStop();
		adsHandler.getChartboostInstance().onStop(MainActivity.this);
	}

	@Override
	protected void onDestroy() {

		SharedGameData.getInstance().clearZwoptex();
		adsHandler.stopFlurryServices();
		adsHandler.stopAdMobServices();
		adsHandler.stopChartboostAds();

		Director.getInstance().end();
		super.onDestroy();

		/***** Trigger AirPush ads for this application ******/
		adsHandler.startAirPushAllAds();
	}

	@Override
	public void onBackPressed() {
		// Default back handling runs only when Chartboost reports that it did not handle the
		// press.
		if (!adsHandler.getChartboostInstance().onBackPressed())
			super.onBackPressed();
	}

	@Override
	public void onDirectorResumed() {
	}

	@Override
	public void onDirectorPaused() {
	}

	@Override
	public void onDirectorEnded() {
	}

	@Override
	public void onSurfaceChanged(int height, int width) {

		// Insure that scene is created only once
		if (!mStarted)
		{
			mStarted = true;

			// Ensure that 'mGLSurfaceView' will be created
			if (mGLSurfaceView == null)
			{
				WYGLSurfaceView m_GLView = new WYGLSurfaceView(this, isTransparent());
				setContentView (m_GLView);
			}

			// The first scene shows the splash background, the animated loading icon and the text.
			MainScene mainScene = new MainScene (R.drawable.background_splash, R.drawable.loading_animating_icon, "Loading...");
			Director.getInstance().runWithScene (mainScene);
		}
	}

	@Override
	public void onSurfaceCreated() {

		super.onSurfaceCreated();
	}

	@Override
	public void onSurfaceDestroyed() {
	}

	@Override
	public void onDirectorScreenCaptured(String path) {
	}
}
