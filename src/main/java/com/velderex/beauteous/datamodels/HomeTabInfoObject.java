package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * A home tab icon: url of the normal icon and clickUrl of the selected one.
 */
public class HomeTabInfoObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String url;
	private String clickUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

}
