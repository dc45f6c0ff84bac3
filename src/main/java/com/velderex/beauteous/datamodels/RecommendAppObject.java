/*
 * Holds a title, a summary, a cover PicObject with url, pixel size and caption, and a downloadUrl
 * string as plain serializable properties.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class RecommendAppObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String summary;
	/**
	 * May be null, because nothing here supplies a default picture.
	 */
	private PicObject cover;
	private String downloadUrl;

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

	public PicObject getCover() {
		return cover;
	}

	public void setCover(PicObject cover) {
		this.cover = cover;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

}
