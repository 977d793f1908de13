package com.alrenor.salad.maker.model;

import com.wiyun.engine.types.WYPoint;

/**
 * A catalogue entry: id, category name, image name, lock flag and price, plus the place the item
 * was put in the bowl. Plain fields only, since the player is written out with Gson.
 */
public class Item {

	private String id;
	private String name;
	private String imageName;
	private boolean isLocked;
	private float price;
	private float positionX;
	private float positionY;

	public Item(String id, String name, String imageName, boolean isLocked,
			float price) {
		this.id = id;
		this.name = name;
		this.imageName = imageName;
		this.isLocked = isLocked;
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImageName() {
		return imageName;
	}

	/**
	 * The atlas frame of the item's image.
	 */
	public String getImageResourceName() {
		// For the image name "vegi_1" this gives "vegi_1.png", the frame the grid buttons are made
		// from.
		return imageName + ".png";
	}

	public boolean isLocked() {
		return isLocked;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	/**
	 * Returns the price given to the constructor; there is no separate package price.
	 */
	public float getPackagePrice() {
		return price;
	}

	public void setPositionX(float positionX) {
		this.positionX = positionX;
	}

	public void setPositionY(float positionY) {
		this.positionY = positionY;
	}

	/**
	 * Both coordinates stay 0 until set.
	 */
	public void setItemPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public WYPoint getItemPosition() {
		// Built from the stored floats on each call, so only the two floats are kept and saved.
		return WYPoint.make(positionX, positionY);
	}

}
