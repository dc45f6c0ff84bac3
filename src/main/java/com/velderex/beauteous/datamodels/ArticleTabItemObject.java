package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * A tab of an article list: the product tab fields plus the url of its list.
 */
public class ArticleTabItemObject extends ProductTabItemObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
