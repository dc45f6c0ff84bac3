/*
 * Holds a list of ArticleGroupObject entries in a package-private field that starts empty;
 * getListData returns that same list, not a copy.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ArticleGroupObject;

import java.util.ArrayList;

public class HomeFansContent {
	ArrayList<ArticleGroupObject> listData = new ArrayList<ArticleGroupObject>();

	public ArrayList<ArticleGroupObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<ArticleGroupObject> listData) {
		this.listData = listData;
	}
}
