/*
 * Plain holder with public fields: an icon resource id, an int mTitle and a string value.
 */
package com.velderex.beauteous.datamodels;

public class PublishNewBeautifyItemModel {
	public int mIconResId;
	public int mTitle;
	public String value;
}
