/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.opengl.Texture2D;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The atlas sheets: each a texture and the frames that a Zwoptex .plist names in it.
 */
public class ZwoptexManager {

	private static final Pattern FRAME = Pattern.compile(
			"<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(\\d+),\\s*(\\d+)\\},\\s*\\{(\\d+),\\s*(\\d+)\\}\\}</string>");

	private static final Map<String, Map<String, SpriteFrame>> sheets = new LinkedHashMap<String, Map<String, SpriteFrame>>();

	/**
	 * The texture is ignored and frames keep only their size; WiEngine cuts each frame from that
	 * texture.
	 */
	public static void addZwoptex(String name, int plistResId, Texture2D texture) {
		String plist;
		try (InputStream in = Director.getInstance().getContext().getResources().openRawResource(plistResId)) {
			plist = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read the frames of " + name, e);
		}
		Map<String, SpriteFrame> frames = new HashMap<String, SpriteFrame>();
		Matcher m = FRAME.matcher(plist);
		while (m.find())
			frames.put(m.group(1), new SpriteFrame(m.group(1), Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5))));
		sheets.put(name, frames);
	}

	public static void removeZwoptex(String name) {
		sheets.remove(name);
	}

	public static Sprite makeSprite(String frameName) {
		for (Map<String, SpriteFrame> frames : sheets.values()) {
			if (frames.containsKey(frameName)) return Sprite.make(frames.get(frameName));
		}
		throw new IllegalArgumentException("no atlas sheet has the frame " + frameName);
	}

}
