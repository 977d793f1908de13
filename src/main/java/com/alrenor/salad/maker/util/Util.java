package com.alrenor.salad.maker.util;

/**
 * State shared by the scenes.
 */
public class Util {

	/**
	 * The open grid: 0 none, 1 bowls, 2 dressings, 3 vegi, 4 meat, 5 toppings, 6 side orders.
	 */
	public static int gridModeCurrent;

}
