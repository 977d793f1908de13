package com.alrenor.salad.maker;

import com.wiyun.engine.nodes.Node;

import org.junit.Test;

/**
 * The start command (see README): starts the game under Robolectric, plays until the main menu
 * has loaded and prints the running scene's node tree. Not a test: surefire's default run leaves
 * it out by its name.
 */
public class ShowMainMenu extends GameTestBase {

	@Test
	public void show() {
		start();
		print(scene(), "");
	}

	private static void print(Node node, String indent) {
		// An empty name prints as "-" so that every line keeps the same number of fields.
		System.out.printf("%s%s %s at (%.0f, %.0f) %s%n", indent, node.getClass().getSimpleName(),
				node.getName().isEmpty() ? "-" : node.getName(), node.getPositionX(), node.getPositionY(),
				node.isVisible() ? "shown" : "hidden");
		// Depth first, indenting two more spaces for each level.
		for (Node child : node.getChildren())
			print(child, indent + "  ");
	}

}
