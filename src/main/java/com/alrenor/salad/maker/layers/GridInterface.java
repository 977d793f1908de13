/*
 * Callbacks for the grid: closing it and picking an item by id.
 */
package com.alrenor.salad.maker.layers;

public interface GridInterface {
	void onCrossButtonClick();
	void onGridItemClick(String itemId);
}
