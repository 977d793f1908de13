/*
 * Preloads the game's sound effects on construction and offers one method per sound, each passing
 * a raw resource to the engine's AudioManager.
 */
package com.alrenor.salad.maker.handlers;

import com.alrenor.salad.maker.R;
import com.wiyun.engine.sound.AudioManager;

public class SoundsHandler
{
	public SoundsHandler()
	{
		preLoadSoundEffects();
	}

	/**
	 * Because the constructor calls this, the five effects are preloaded as soon as SharedGameData
	 * is first created.
	 */
	public void preLoadSoundEffects()
	{
		/* Load Sfx */
		AudioManager.preloadEffect(R.raw.background_final, 2);
		AudioManager.preloadEffect(R.raw.milk_pour, 2);
		AudioManager.preloadEffect(R.raw.flour_bag, 2);
		AudioManager.preloadEffect(R.raw.eat_munch, 2);
		AudioManager.preloadEffect(R.raw.btn_click, 2);

	}

	/**
	 * Stops whatever background music is playing before starting this track.
	 */
	public void playBackgroundFinalSound()
	{
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.background_final);
	}

	public void playEatMunchSound()
	{
		AudioManager.playEffect(R.raw.eat_munch);
	}

	public void playGrindingSound()
	{
		AudioManager.playEffect(R.raw.mixer_final);
	}

	public void playMilkPouringSound()
	{
		AudioManager.playEffect(R.raw.milk_pour);
	}

	public void playFlourPouringSound()
	{
		AudioManager.playEffect(R.raw.flour_bag);
	}

	public void playButtonClickSound()
	{
		AudioManager.playEffect(R.raw.btn_click);
	}

}
