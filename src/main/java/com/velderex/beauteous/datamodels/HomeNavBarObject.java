/*
 * Holds a list of EffectObject entries and a sign string as plain serializable properties. The
 * list given to setData is stored by reference and returned as is, not copied.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeNavBarObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<EffectObject> data;
	private String sign;

	public ArrayList<EffectObject> getData() {
		return data;
	}

	public void setData(ArrayList<EffectObject> data) {
		this.data = data;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
