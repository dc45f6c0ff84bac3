/*
 * Holds a numeric id and a display title as plain serializable properties; the id reads 0 until
 * set.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class FilterTabObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private String title;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
