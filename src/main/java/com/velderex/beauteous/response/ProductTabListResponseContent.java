/*
 * Serializable body of the product tab list reply: a list of ProductTabItemObject entries plus one
 * BeautifyProjectTypeItemObject, both null until their setters are called.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BeautifyProjectTypeItemObject;
import com.velderex.beauteous.datamodels.ProductTabItemObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductTabListResponseContent implements Serializable {

	/**
	 * Fixed serial version, so serialized forms of this body stay readable while its fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = -1484042291438392929L;

	private ArrayList<ProductTabItemObject> listData;
	private BeautifyProjectTypeItemObject item;

	public ArrayList<ProductTabItemObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<ProductTabItemObject> listData) {
		this.listData = listData;
	}

	public BeautifyProjectTypeItemObject getItem() {
		return item;
	}

	public void setItem(BeautifyProjectTypeItemObject item) {
		this.item = item;
	}

}
