package com.velderex.beauteous.datamodels.localimageloader;

import java.io.Serializable;

/**
 * A picture to choose or show: a local file (imagePath) or, when net is set, a network url.
 */
public class ImageBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String imagePath;
	private String url;
	private boolean net;
	private boolean select;
	private boolean vertical;
	/**
	 * Seconds at the local midnight of the day the picture was taken.
	 */
	private long date;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isNet() {
		return net;
	}

	public void setNet(boolean net) {
		this.net = net;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public boolean isVertical() {
		return vertical;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	/**
	 * No separate thumbnail is kept; the picture itself is shown scaled.
	 */
	public String getThumbnailPath() {
		return imagePath;
	}

}
