/*
 * Plain payload, not a BasicResponse, that bundles a list of BeautifyDayObject days with one
 * article and one group; each field is null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.BeautifyDayObject;
import com.velderex.beauteous.datamodels.BeautifyGroupObject;

import java.util.ArrayList;

public class BeautifyDetailsHeaderContent {

	/**
	 * The setters store the given references without copying, so later changes to this list show
	 * through.
	 */
	private ArrayList<BeautifyDayObject> days;
	private BeautifyAricleObject article;
	private BeautifyGroupObject group;
	
	public ArrayList<BeautifyDayObject> getDays() {
		return days;
	}
	public void setDays(ArrayList<BeautifyDayObject> days) {
		this.days = days;
	}
	public BeautifyAricleObject getArticle() {
		return article;
	}
	public void setArticle(BeautifyAricleObject article) {
		this.article = article;
	}
	public BeautifyGroupObject getGroup() {
		return group;
	}
	public void setGroup(BeautifyGroupObject group) {
		this.group = group;
	}
	
	

}
