/*
 * Page of ArticleGroupObject entries with an ItemObject and an int total; listData starts as an
 * empty list and total at 0, while item stays null until set. total is stored on its own and is
 * not derived from the list size.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ItemObject;

import java.util.ArrayList;

public class ArticleGroupListResponseContent {

	private ItemObject item;
	private ArrayList<ArticleGroupObject>listData = new ArrayList<ArticleGroupObject>();
	private int total;
	public ItemObject getItem() {
		return item;
	}
	public ArrayList<ArticleGroupObject> getListData() {
		return listData;
	}
	public int getTotal() {
		return total;
	}
	public void setItem(ItemObject item) {
		this.item = item;
	}
	public void setListData(ArrayList<ArticleGroupObject> listData) {
		this.listData = listData;
	}
	public void setTotal(int total) {
		this.total = total;
	}


	
}
