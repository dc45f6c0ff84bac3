/*
 * Serializable holder for a list of tab items together with a sign string, both read and written
 * through plain getters and setters.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.TabItemObject;

import java.io.Serializable;
import java.util.ArrayList;

public class TabListItemObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<TabItemObject> data;
	private String sign;

	public ArrayList<TabItemObject> getData() {
		return data;
	}

	public void setData(ArrayList<TabItemObject> data) {
		this.data = data;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
