/*
 * Serializable title and description pair for a special service, kept as two Strings with plain
 * accessors and no checks.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

public class SpecialServiceObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String desc;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
