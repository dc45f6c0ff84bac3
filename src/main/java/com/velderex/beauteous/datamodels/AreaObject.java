/*
 * Describes an area page's header: its type, title, description, headline, cover picture, and the
 * list of project type items shown under it.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An article area (category) page header.
 */
public class AreaObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * An int code; the only value named in this class is AREA_TYPE_INTIMACY, which is 3.
	 */
	private int type;
	private String title;
	private String desc;
	private String headline;
	private PicObject cover;
	private ArrayList<BeautifyProjectTypeItemObject> items;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public PicObject getCover() {
		return cover;
	}

	public void setCover(PicObject cover) {
		this.cover = cover;
	}

	/**
	 * Returns the held list itself, not a copy, and null when the server sent no items; a caller
	 * that changes it changes this object.
	 */
	public ArrayList<BeautifyProjectTypeItemObject> getItems() {
		return items;
	}

	public void setItems(ArrayList<BeautifyProjectTypeItemObject> items) {
		this.items = items;
	}

	/**
	 * The area type whose labels open the collection label tabs.
	 */
	public static final int AREA_TYPE_INTIMACY = 3;

}
