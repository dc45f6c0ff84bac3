/*
 * Serializable folder of local pictures: its id, its name, the cover path, a picture count and the
 * list of its ImageBean pictures.
 */
package com.velderex.beauteous.datamodels.localimageloader;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder of local pictures: its name, cover (top image), count and pictures.
 */
public class ImageFolderBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private long folderId;
	private String folderName;
	private String topImagePath;
	/**
	 * imageCounts is set separately and isn't updated when mImageBeans changes, so the two values
	 * can differ.
	 */
	private int imageCounts;
	/**
	 * The list is created with the object and has no setter. Callers fill it through
	 * getmImageBeans, which returns this same live list.
	 */
	private ArrayList<ImageBean> mImageBeans = new ArrayList<ImageBean>();

	public long getFolderId() {
		return folderId;
	}

	public void setFolderId(long folderId) {
		this.folderId = folderId;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getTopImagePath() {
		return topImagePath;
	}

	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}

	public int getImageCounts() {
		return imageCounts;
	}

	public void setImageCounts(int imageCounts) {
		this.imageCounts = imageCounts;
	}

	public ArrayList<ImageBean> getmImageBeans() {
		return mImageBeans;
	}

}
