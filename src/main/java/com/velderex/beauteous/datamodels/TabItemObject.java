/*
 * Pairs a name with a searchItemId, which is kept as a String rather than a number.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class TabItemObject implements Serializable{

	private String name;
	private String searchItemId;
	public String getName() {
		return name;
	}
	public String getSearchItemId() {
		return searchItemId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSearchItemId(String searchItemId) {
		this.searchItemId = searchItemId;
	}
}
