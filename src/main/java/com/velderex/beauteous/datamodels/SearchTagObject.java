/*
 * A serializable holder for a single query string q, with a plain getter and setter.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class SearchTagObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The hot search word.
	 */
	private String q;

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q;
	}

}
