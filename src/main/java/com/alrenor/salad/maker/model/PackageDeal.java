package com.alrenor.salad.maker.model;

/**
 * A store package that unlocks a whole category, or everything, with the text the store shows.
 */
public class PackageDeal extends Item {

	private String description;

	public PackageDeal(String id, String name, String imageName,
			boolean isLocked, float price, String description) {
		// Built like any other item, so its price is read with getPackagePrice.
		super(id, name, imageName, isLocked, price);
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

}
