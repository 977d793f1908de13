/*
 * Stand-in for the WiEngine game engine, which no registry serves and which cannot run here.
 * Written from the game's calls; it draws nothing.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYBlendFunc;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the scene tree. Its position is that of its anchor point (the centre, for all but
 * layers) in its parent's space, whose origin is the parent's bottom-left corner, y up.
 */
public class Node extends BaseWYObject {

	protected String name = "";
	protected float anchorX = 0.5f;
	protected float anchorY = 0.5f;
	private Node parent;
	private final List<Node> children = new ArrayList<Node>();
	private final List<Action> actions = new ArrayList<Action>();
	private float x, y, width, height, rotation;
	private float scale = 1;
	private int zOrder;
	private int alpha = 255;
	private WYColor3B color = new WYColor3B(255, 255, 255);
	private WYBlendFunc blendFunc;
	private boolean visible = true;
	private boolean enabled = true;

	public Node autoRelease(boolean includeChildren) {
		return this;
	}

	/**
	 * The frame, drawable or text the node shows.
	 */
	public String getName() {
		return name;
	}

	public void addChild(Node child) {
		addChild(child, child.zOrder);
	}

	public void addChild(Node child, int z) {
		child.parent = this;
		child.zOrder = z;
		children.add(child);
	}

	public void removeChild(Node child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			if (cleanup) child.stopAllActions(true);
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : new ArrayList<Node>(children))
			removeChild(child, cleanup);
	}

	/**
	 * Draws the child last among those of its z order.
	 */
	public void bringToFront(Node child) {
		if (children.remove(child)) children.add(child);
	}

	public void setZOrder(int z) {
		zOrder = z;
	}

	public Node getParent() {
		return parent;
	}

	/**
	 * The children in drawing order: by z order, then in the order they were added.
	 */
	public List<Node> getChildren() {
		List<Node> sorted = new ArrayList<Node>(children);
		sorted.sort((a, b) -> Integer.compare(a.zOrder, b.zOrder));
		return sorted;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void scale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public WYColor3B getColor() {
		return color;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setBlendFunc(WYBlendFunc blendFunc) {
		this.blendFunc = blendFunc;
	}

	public WYBlendFunc getBlendFunc() {
		return blendFunc;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void runAction(Action action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions(boolean includeChildren) {
		actions.clear();
		if (includeChildren) {
			for (Node child : children)
				child.stopAllActions(true);
		}
	}

	/**
	 * Advances the running actions of this node and its children by dt seconds.
	 */
	void tick(float dt) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (!actions.contains(action)) continue;
			action.step(dt);
			if (action.isDone()) actions.remove(action);
		}
		for (Node child : new ArrayList<Node>(children))
			child.tick(dt);
	}

	public void schedule(TargetSelector selector, float interval) {
		Scheduler.getInstance().schedule(new Timer(selector, interval));
	}

	public void unschedule(TargetSelector selector) {
		Scheduler.getInstance().timers.removeIf(t -> t.selector == selector);
	}

	/**
	 * A point of this node's space in world space.
	 */
	private WYPoint toWorld(float localX, float localY) {
		float px = x + (localX - anchorX * width) * scale;
		float py = y + (localY - anchorY * height) * scale;
		return parent == null ? WYPoint.make(px, py) : parent.toWorld(px, py);
	}

	private WYPoint toLocal(WYPoint world) {
		WYPoint p = parent == null ? world : parent.toLocal(world);
		return WYPoint.make((p.x - x) / scale + anchorX * width, (p.y - y) / scale + anchorY * height);
	}

	public WYRect getBoundingBoxRelativeToWorld() {
		WYPoint a = toWorld(0, 0);
		WYPoint b = toWorld(width, height);
		return WYRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
	}

	public WYPoint convertTouchToNodeSpace(MotionEvent event) {
		return toLocal(Director.getInstance().convertToGL(event.getX(), event.getY()));
	}

	/**
	 * Draws the node into the render texture that is open, if any.
	 */
	public void visit() {
		// Only this node is recorded, not its children, unlike the engine's visit, which draws the
		// subtree too.
		if (RenderTexture.current != null) RenderTexture.current.drawn.add(this);
	}

}
