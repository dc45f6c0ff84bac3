/*
 * Stores one navigation bar entry: a title, an int state, an item id and three flags.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class NavBarItemObject implements Serializable {
	private String my_title;
	private int add_title_state;
	private boolean no_finish_editing = false;
	private long itemId;
	/**
	 * isSelected and isCollected are boxed Booleans that start as false, so a new object never
	 * holds null here. A call such as setIsSelected(null) can still make one null, and unboxing
	 * that in a condition throws NullPointerException.
	 */
	private Boolean isSelected = false;
    private Boolean isCollected = false;

	public NavBarItemObject() {
	}

	public int getAdd_title_state() {
		return add_title_state;
	}

	public Boolean getIsCollected() {
		return isCollected;
	}

	public Boolean getIsSelected() {
		return isSelected;
	}

	public long getItemId() {
		return itemId;
	}

	public String getMy_title() {
		return my_title;
	}
	public boolean getNo_finish_editing() {
		return this.no_finish_editing;
	}
	public void setAdd_title_state(int add_title_state) {
		this.add_title_state = add_title_state;
	}

	public void setIsCollected(Boolean isCollected) {
		this.isCollected = isCollected;
	}
	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public void setMy_title(String my_title) {
		this.my_title = my_title;
	}

	public void setNo_finish_editing(boolean no_finish_editing) {
		this.no_finish_editing = no_finish_editing;
	}
}
