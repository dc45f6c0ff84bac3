package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * A picture as the server sends it: its url, pixel width w and height h, and an optional caption.
 */
public class PicObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String url;
	private int w;
	private int h;
	private String desc;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
