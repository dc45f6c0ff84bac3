/*
 * Serializable bean for an effect entry: id, name, url, two cover images, a count object, a list
 * of items and UI state for selection, collection and index.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class EffectObject implements Serializable{

	private long effectId;
	
	private String name;
	private PicObject cover;
	private String url;
	private EffectNumObject effectNum;
	
	/**
	 * Boxed Boolean starting at false. The setters accept null, and unboxing a null result from
	 * the getter throws NullPointerException.
	 */
	private Boolean isSelected = false;
	
	private Boolean isCollected = false;
	
	public Boolean getIsCollected() {
		return isCollected;
	}

	public void setIsCollected(Boolean isCollected) {
		this.isCollected = isCollected;
	}

	/**
	 * bCover is a second image kept apart from cover; setting one leaves the other unchanged.
	 */
	private PicObject bCover;
	
	public PicObject getbCover() {
		return bCover;
	}

	public void setbCover(PicObject bCover) {
		this.bCover = bCover;
	}
	
	/**
	 * Plain int with default 0 and no range check.
	 */
	private int index = 0;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Null until setItems is called.
	 */
	private ArrayList<ItemObject> items;

	public long getEffectId() {
		return effectId;
	}

	public String getName() {
		return name;
	}

	public PicObject getCover() {
		return cover;
	}

	public String getUrl() {
		return url;
	}

	public EffectNumObject getEffectNum() {
		return effectNum;
	}

	public ArrayList<ItemObject> getItems() {
		return items;
	}
	
	/**
	 * Returns the same list as getItems.
	 */
	public ArrayList<ItemObject> getItem() {
		return items;
	}

	public void setEffectId(long effectId) {
		this.effectId = effectId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCover(PicObject cover) {
		this.cover = cover;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setEffectNum(EffectNumObject effectNum) {
		this.effectNum = effectNum;
	}

	public void setItems(ArrayList<ItemObject> items) {
		this.items = items;
	}
	

}
