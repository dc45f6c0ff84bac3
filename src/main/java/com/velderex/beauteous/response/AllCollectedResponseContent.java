/*
 * Serializable holder for two lists of Long ids, articleGroups and stocks; neither has an
 * initializer, so each getter returns null until set.
 */
package com.velderex.beauteous.response;

import java.io.Serializable;
import java.util.ArrayList;

public class AllCollectedResponseContent implements Serializable {

	private ArrayList<Long> articleGroups;
	private ArrayList<Long> stocks;
	public ArrayList<Long> getArticleGroups() {
		return articleGroups;
	}
	public ArrayList<Long> getStocks() {
		return stocks;
	}
	public void setArticleGroups(ArrayList<Long> articleGroups) {
		this.articleGroups = articleGroups;
	}
	public void setStocks(ArrayList<Long> stocks) {
		this.stocks = stocks;
	}

	
}
