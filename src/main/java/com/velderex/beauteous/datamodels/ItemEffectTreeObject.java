/*
 * Holds the top-level ItemEffectObject nodes in data, each of which may nest further nodes,
 * together with a sign string.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemEffectTreeObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<ItemEffectObject> data;
	private String sign;

	public ArrayList<ItemEffectObject> getData() {
		return data;
	}

	public void setData(ArrayList<ItemEffectObject> data) {
		this.data = data;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
