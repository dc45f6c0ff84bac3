/*
 * Holds a menu item's title and image resource id in two public fields that the constructor sets.
 */
package com.velderex.beauteous.datamodels;

import android.content.Context;

/**
 * 一级列表使用的item类，可通过增减配置参数，调整一级列表选项的样式。
 *
 */
public class MenuPopWindowItem {

	//item的标题
	public String mTitle;
	
	//item的图标
	public int mImageResId;
	
	public MenuPopWindowItem(Context context, String title, int imageResId) {
		mTitle = title;
		mImageResId = imageResId;
	}	
}
