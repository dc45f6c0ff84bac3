/*
 * Serializable title and value pair that makes up one entry in a voucher's item list, both held as
 * Strings with plain accessors.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

public class VoucherItemObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String value;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
