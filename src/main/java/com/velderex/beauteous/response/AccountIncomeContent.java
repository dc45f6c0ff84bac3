/*
 * Serializable holder for AccountIncomeObject entries; listData starts as an empty list, so
 * getListData returns non-null unless null is set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.AccountIncomeObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountIncomeContent implements Serializable {

	private ArrayList<AccountIncomeObject>listData = new ArrayList<AccountIncomeObject>();

	public ArrayList<AccountIncomeObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<AccountIncomeObject> listData) {
		this.listData = listData;
	}

	
}
