/*
 * Serializable description of one product tab: its display name, a uri string and a group number,
 * with plain getters and setters and no checks.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class ProductTabItemObject implements Serializable{

	private static final long serialVersionUID = -4420521857077049701L;
	
	private String tabName;
	
	private String uri;
	
	/**
	 * Reads 0 when setGroupNum was never called.
	 */
	private int groupNum;

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public int getGroupNum() {
		return groupNum;
	}

	public void setGroupNum(int groupNum) {
		this.groupNum = groupNum;
	}
}
