/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine;

/**
 * The root of the engine's objects. Memory is the JVM's here, so releasing does nothing.
 */
public class BaseWYObject {

	public BaseWYObject autoRelease() {
		return this;
	}

}
