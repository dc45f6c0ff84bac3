/*
 * A serializable holder for a single label name, with a plain getter and setter.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * A label of a doctor's skills.
 */
public class LabelObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
