/*
 * Pairs a local ImageBean and a PicObject with a type code that says which source the entry uses,
 * plus a timestamp. Both image references can be set at once, and nothing here checks that they
 * agree with type.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.localimageloader.ImageBean;

public class PrivicyDetailObject {
	private ImageBean mImageBean;
	private PicObject mPicObject;
	
	public ImageBean getmImageBean() {
		return mImageBean;
	}

	public void setmImageBean(ImageBean mImageBean) {
		this.mImageBean = mImageBean;
	}

	public PicObject getmPicObject() {
		return mPicObject;
	}

	public void setmPicObject(PicObject mPicObject) {
		this.mPicObject = mPicObject;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * A plain long with no unit fixed here; it reads 0 until set.
	 */
	private long timeStamp;
	
	private int type; // 0:本地图片   1：服务器图片
	
	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

}
