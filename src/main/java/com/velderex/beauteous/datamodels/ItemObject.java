/*
 * A serializable project item with an id, a name, a nested ProjectItemNumObject, a url, summary
 * text and a check flag. Every accessor is a plain read or write of its field.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * A project item.
 */
public class ItemObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so an item whose id was never set reports 0.
	 */
	private long itemId;
	private String itemName;
	/**
	 * May be null, because nothing in this class creates it.
	 */
	private ProjectItemNumObject itemNum;
	private String url;
	private String summary;
	/**
	 * Selection state in the item pickers; not sent by the server.
	 */
	private boolean check;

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

	public ProjectItemNumObject getItemNum() {
		return itemNum;
	}

	public void setItemNum(ProjectItemNumObject itemNum) {
		this.itemNum = itemNum;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * The flag starts false for every new or deserialized instance unless a stored copy carried
	 * true.
	 */
	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}
