package com.alrenor.salad.maker.model;

import android.content.Context;

import com.wiyun.engine.nodes.Director;

/**
 * A bowl, with the id of the package it belongs to. Bowls are drawables of their own rather than
 * atlas frames.
 */
public class Bowl extends Item {

	private String packageId;

	public Bowl(String id, String name, String imageName, boolean isLocked,
			float price, String packageId) {
		super(id, name, imageName, isLocked, price);
		this.packageId = packageId;
	}

	public String getPackageId() {
		return packageId;
	}

	/**
	 * The drawable named by the image name. Looked up each time rather than stored, so the saved
	 * player holds no resource id.
	 */
	public int getImageResourceId() {
		Context context = Director.getInstance().getContext();
		// Returns 0 when no drawable has this name, and 0 is never a valid resource id.
		return context.getResources().getIdentifier(getImageName(), "drawable",
				context.getPackageName());
	}

}
