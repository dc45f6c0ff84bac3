/*
 * Serializable wrapper around a list of CommodityServiceObject entries plus a sign string. getData
 * returns the stored list itself, so changes made to that list show up in this object.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;
import java.util.ArrayList;

public class CommodityServices implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<CommodityServiceObject> data;
	private String sign;

	public ArrayList<CommodityServiceObject> getData() {
		return data;
	}

	public void setData(ArrayList<CommodityServiceObject> data) {
		this.data = data;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
