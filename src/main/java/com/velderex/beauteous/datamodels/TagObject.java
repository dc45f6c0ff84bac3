/*
 * Holds one tag as a plain serializable bean. It carries an id, name, type, source id, url,
 * description, and photo and background photo strings. It also nests a TagNumObject, a
 * SearchMapObject, share information and a list of further TagObject entries. Because carries
 * holds TagObject itself, tags can nest to any depth, and Java serialization writes the whole
 * nested graph.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.ecommerce.MDLShareInfoObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tag and its detail page.
 */
public class TagObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The accessors for tId are named gettId and settId, matching the field name as it stands.
	 */
	private long tId;
	private String name;
	/**
	 * A raw int with no constants defined here; sourceId next to it reads 0 when unset.
	 */
	private int type;
	private long sourceId;
	private String url;
	private String desc;
	private String photo;
	private String bgPhoto;
	private TagNumObject tagNumVo;
	/**
	 * A full SearchMapObject, so each tag carries its own search parameters.
	 */
	private SearchMapObject searchMap;
	private MDLShareInfoObject shareInfo;
	/**
	 * May be null until set; each entry is a complete TagObject with its own nested fields.
	 */
	private ArrayList<TagObject> carries;

	public long gettId() {
		return tId;
	}

	public void settId(long tId) {
		this.tId = tId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getSourceId() {
		return sourceId;
	}

	public void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getBgPhoto() {
		return bgPhoto;
	}

	public void setBgPhoto(String bgPhoto) {
		this.bgPhoto = bgPhoto;
	}

	public TagNumObject getTagNumVo() {
		return tagNumVo;
	}

	public void setTagNumVo(TagNumObject tagNumVo) {
		this.tagNumVo = tagNumVo;
	}

	public SearchMapObject getSearchMap() {
		return searchMap;
	}

	public void setSearchMap(SearchMapObject searchMap) {
		this.searchMap = searchMap;
	}

	public MDLShareInfoObject getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(MDLShareInfoObject shareInfo) {
		this.shareInfo = shareInfo;
	}

	public ArrayList<TagObject> getCarries() {
		return carries;
	}

	public void setCarries(ArrayList<TagObject> carries) {
		this.carries = carries;
	}

}
