/*
 * One project type item, an id and a name; AreaObject holds a list of these as its items.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class BeautifyProjectTypeItemObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long itemId;
	private String itemName;

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

}
