/*
 * Serializable holder for DoctorPageObject entries, null until set; the fixed serialVersionUID
 * keeps earlier serialized forms readable after compatible changes.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.DoctorPageObject;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorListResponseContent implements Serializable {

	private static final long serialVersionUID = -4069584368734124244L;

	private ArrayList<DoctorPageObject> listData;

	public ArrayList<DoctorPageObject> getListData()
	{
		return listData;
	}

	public void setListData(ArrayList<DoctorPageObject> listData)
	{
		this.listData = listData;
	}

}
