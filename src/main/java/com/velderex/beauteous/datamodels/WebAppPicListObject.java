package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pictures a web page asks to show: the list and the index to start on.
 */
public class WebAppPicListObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int currentPage;
	private ArrayList<PicObject> photos;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public ArrayList<PicObject> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<PicObject> photos) {
		this.photos = photos;
	}

	/**
	 * The pictures as network ImageBeans, in order.
	 */
	public ArrayList<ImageBean> toImageBeans() {
		return LocalImageStore.fromPicObjects(photos);
	}

}
