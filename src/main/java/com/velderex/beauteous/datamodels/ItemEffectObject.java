/*
 * One node of a recursive tree. Each node has a name, the ItemObject entries at that level, child
 * nodes of the same type in subList, and a check flag. Nothing here initialises subList or items,
 * so either can be null on any node.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A node of the item/effect tree: its items and its sub-effects.
 */
public class ItemEffectObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private ArrayList<ItemObject> items;
	private ArrayList<ItemEffectObject> subList;
	/**
	 * The check flag defaults to false and changes only through setCheck.
	 */
	private boolean check;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<ItemObject> getItems() {
		return items;
	}

	public void setItems(ArrayList<ItemObject> items) {
		this.items = items;
	}

	public ArrayList<ItemEffectObject> getSubList() {
		return subList;
	}

	public void setSubList(ArrayList<ItemEffectObject> subList) {
		this.subList = subList;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}
