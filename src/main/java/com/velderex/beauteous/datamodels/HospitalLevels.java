/*
 * Holds a list of level strings and a sign string as plain serializable properties. The list
 * passed to setData is kept by reference and returned unchanged.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class HospitalLevels implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<String> data;
	private String sign;

	public ArrayList<String> getData() {
		return data;
	}

	public void setData(ArrayList<String> data) {
		this.data = data;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
