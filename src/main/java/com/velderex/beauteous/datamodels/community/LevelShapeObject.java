/*
 * Pairs a shape string with an int count, shapeNum, as plain serializable properties; shapeNum
 * reads 0 until set.
 */
package com.velderex.beauteous.datamodels.community;

import java.io.Serializable;

/**
 * A user level shown as a count of shapes.
 */
public class LevelShapeObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String shape;
	/**
	 * No bounds are checked, so a negative count is stored as given.
	 */
	private int shapeNum;

	public String getShape() {
		return shape;
	}

	public void setShape(String shape) {
		this.shape = shape;
	}

	public int getShapeNum() {
		return shapeNum;
	}

	public void setShapeNum(int shapeNum) {
		this.shapeNum = shapeNum;
	}

}
