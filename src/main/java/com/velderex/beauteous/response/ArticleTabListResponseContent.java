/*
 * Serializable holder for a list of ArticleTabItemObject entries and one ItemObject; both start
 * null.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ArticleTabItemObject;
import com.velderex.beauteous.datamodels.ItemObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticleTabListResponseContent implements Serializable {

	private ArrayList<ArticleTabItemObject>listData;
	private ItemObject item;
	public ItemObject getItem() {
		return item;
	}
	public ArrayList<ArticleTabItemObject> getListData() {
		return listData;
	}
	public void setItem(ItemObject item) {
		this.item = item;
	}
	public void setListData(ArrayList<ArticleTabItemObject> listData) {
		this.listData = listData;
	}
	
	
	/**
	 * A fixed id keeps earlier serialized forms readable after compatible changes to this class,
	 * instead of failing on a recomputed id.
	 */
	private static final long serialVersionUID = -1484042291438392929L;

	
	
	

}
