/*
 * Stand-in for the Tapjoy SDK, an ad service: told of points the player earned.
 */
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {

	void earnedTapPoints(int amount);

}
