package com.alrenor.salad.maker.model;

/**
 * A side order served beside the bowl, with the id of the package it belongs to.
 */
public class SideOrder extends Item {

	/**
	 * Set once in the constructor, with no setter; the end screen can still take the order off the
	 * table.
	 */
	private String packageId;

	public SideOrder(String id, String name, String imageName, boolean isLocked,
			float price, String packageId) {
		super(id, name, imageName, isLocked, price);
		this.packageId = packageId;
	}

	public String getPackageId() {
		return packageId;
	}

}
