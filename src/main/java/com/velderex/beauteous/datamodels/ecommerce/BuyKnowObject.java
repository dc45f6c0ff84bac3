/*
 * Serializable pair of a label and its text, with no logic. The fixed serialVersionUID keeps
 * serialized copies readable while the fields stay compatible.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * A purchase note of a commodity.
 */
public class BuyKnowObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String label;
	private String content;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
