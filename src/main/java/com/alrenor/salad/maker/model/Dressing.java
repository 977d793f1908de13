/*
 * Item subclass that adds a colour and a package id to a dressing; the constructor hands the
 * shared fields to Item, and both extra fields can be changed later through setters.
 */
package com.alrenor.salad.maker.model;

import com.wiyun.engine.types.WYColor3B;

public class Dressing extends Item {

	private WYColor3B color;
	private String packageId;

	public Dressing(String id, String name, String imageResourceName,
			boolean isLocked, float price, String packageId, WYColor3B color) {
		super(id, name, imageResourceName, isLocked, price);
		this.packageId = packageId;
		this.color = color;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public WYColor3B getColor() {
		return color;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

}
