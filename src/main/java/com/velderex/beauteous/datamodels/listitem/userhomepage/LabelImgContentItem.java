/*
 * Label item with type code 2 that carries a list of BeautifyProjectTypeItemObject entries, null
 * until set.
 */
package com.velderex.beauteous.datamodels.listitem.userhomepage;

import com.velderex.beauteous.datamodels.BeautifyProjectTypeItemObject;

import java.util.ArrayList;

public class LabelImgContentItem extends LabelBaseItem {
	private ArrayList<BeautifyProjectTypeItemObject> listPartObjects;
	public LabelImgContentItem() {
		type = 2;
	}
	/**
	 * The accessors are named listObjects while the field is listPartObjects; both refer to the
	 * same list.
	 */
	public ArrayList<BeautifyProjectTypeItemObject> getListObjects() {
		return listPartObjects;
	}
	public void setListObjects(
			ArrayList<BeautifyProjectTypeItemObject> listPartObjects) {
		this.listPartObjects = listPartObjects;
	}
}
