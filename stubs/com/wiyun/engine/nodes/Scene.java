/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

/**
 * The root of what the Director shows.
 */
public class Scene extends Layer {
}
