package com.alrenor.salad.maker.model;

/**
 * A meat, with the id of the package it belongs to.
 */
public class Meat extends Item {

	/**
	 * Set once in the constructor; there is no setter.
	 */
	private String packageId;

	public Meat(String id, String name, String imageName, boolean isLocked,
			float price, String packageId) {
		super(id, name, imageName, isLocked, price);
		this.packageId = packageId;
	}

	public String getPackageId() {
		return packageId;
	}

}
