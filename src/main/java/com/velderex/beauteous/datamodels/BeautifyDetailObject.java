/*
 * Unlike the neighbouring models, this class does not implement Serializable, so it cannot be put
 * into an Intent as a Serializable extra. It bundles a header item, a floor list, related items
 * and a day list behind plain accessors.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.community.NoteFloorObject;

import java.util.ArrayList;

public class BeautifyDetailObject {
	/**
	 * The getter and setter names keep the m prefix, as in getmHeader and setmHeader.
	 */
	private BeautifyListItemObject mHeader;

	private ArrayList<NoteFloorObject> mFloorObjects;

	private ArrayList<BeautifyListItemObject> relates;

	private ArrayList<BeautifyDayObject> days;

	public BeautifyListItemObject getmHeader() {
		return mHeader;
	}

	public void setmHeader(BeautifyListItemObject mHeader) {
		this.mHeader = mHeader;
	}

	public ArrayList<NoteFloorObject> getmFloorObjects() {
		return mFloorObjects;
	}

	public void setmFloorObjects(ArrayList<NoteFloorObject> mFloorObjects) {
		this.mFloorObjects = mFloorObjects;
	}

	public ArrayList<BeautifyListItemObject> getRelates() {
		return relates;
	}

	public void setRelates(ArrayList<BeautifyListItemObject> relates) {
		this.relates = relates;
	}

	public ArrayList<BeautifyDayObject> getDays() {
		return days;
	}

	public void setDays(ArrayList<BeautifyDayObject> days) {
		this.days = days;
	}

}
