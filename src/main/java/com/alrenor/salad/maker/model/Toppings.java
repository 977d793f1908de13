package com.alrenor.salad.maker.model;

/**
 * A topping, with the id of the package it belongs to.
 */
public class Toppings extends Item {

	/**
	 * Set once in the constructor; there is no setter.
	 */
	private String packageId;

	public Toppings(String id, String name, String imageName, boolean isLocked,
			float price, String packageId) {
		super(id, name, imageName, isLocked, price);
		this.packageId = packageId;
	}

	public String getPackageId() {
		return packageId;
	}

}
