/*
 * Serializable bean for one display block: an area id and two names, a display type and a list of
 * BlockItemObject entries.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No explicit serialVersionUID, so Java computes one from the class shape, and changing the fields
 * breaks reading older serialized forms.
 */
public class BlockInfoObject implements Serializable{

	private long areaId;

	private String areaName;
	private String defAreaName;
	
	/**
	 * Starts at 1 rather than 0, so a block never given a type reads as display type 1.
	 */
	private int displayType = 1;
	
	/**
	 * Null until setListItems is called, so callers must check before iterating.
	 */
	private ArrayList<BlockItemObject> listItems;

	public long getAreaId() {
		return areaId;
	}

	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getDefAreaName() {
		return defAreaName;
	}

	public void setDefAreaName(String defAreaName) {
		this.defAreaName = defAreaName;
	}

	public int getDisplayType() {
		return displayType;
	}

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	public ArrayList<BlockItemObject> getListItems() {
		return listItems;
	}

	public void setListItems(ArrayList<BlockItemObject> listItems) {
		this.listItems = listItems;
	}
	

}
