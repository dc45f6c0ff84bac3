/*
 * Pairs a title with an ordered list of PicObject photos. The list passed to setPhotos is stored
 * by reference and returned as is.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class RichTextPicObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private ArrayList<PicObject> photos;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<PicObject> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<PicObject> photos) {
		this.photos = photos;
	}

}
