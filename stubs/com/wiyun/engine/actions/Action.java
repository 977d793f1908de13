/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

/**
 * Something a node does over the frames: started on the node, then stepped by the time elapsed.
 */
public abstract class Action extends BaseWYObject {

	protected Node target;

	public void start(Node target) {
		this.target = target;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();

}
