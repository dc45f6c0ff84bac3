/*
 * Holds a flat list of ItemObject entries in data and a sign string. Unlike ItemEffectTreeObject,
 * it carries items directly rather than tree nodes.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemTypesObjectNew implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<ItemObject> data;
	private String sign;

	public ArrayList<ItemObject> getData() {
		return data;
	}

	public void setData(ArrayList<ItemObject> data) {
		this.data = data;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
