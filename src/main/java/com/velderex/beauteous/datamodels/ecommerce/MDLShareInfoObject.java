/*
 * Serializable set of four strings for a share: title, summary, image and url. Each is set and
 * read independently with no checks, so any of them may be null when a share is built.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * What a share shows: title, summary, image url and link.
 */
public class MDLShareInfoObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String summary;
	private String image;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
