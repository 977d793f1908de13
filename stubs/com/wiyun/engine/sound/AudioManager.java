/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.sound;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the raw sounds it is given and remembers what plays; it sounds nothing.
 */
public class AudioManager {

	/** The raw id of the music that plays, 0 for none. */
	public static int backgroundMusic;
	/** The raw id of the last effect played, 0 for none. */
	public static int lastEffect;

	public static void preloadEffect(int rawResId, int format) {
		open(rawResId);
	}

	public static void playEffect(int rawResId) {
		open(rawResId);
		lastEffect = rawResId;
	}

	public static void playBackgroundMusic(int rawResId) {
		open(rawResId);
		backgroundMusic = rawResId;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	private static void open(int rawResId) {
		try (InputStream in = Director.getInstance().getContext().getResources().openRawResource(rawResId)) {
			in.read();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read sound " + rawResId, e);
		}
	}

}
