/*
 * Serializable bean for one item inside a block: an id, a type, text, url, images and search data,
 * plus optional nested stock, article group and doctor payloads. Nothing here ties type to which
 * payload is filled; every payload starts as null and any combination may be set.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

import java.io.Serializable;

/**
 * No explicit serialVersionUID, so the computed one changes whenever the class's fields change.
 */
public class BlockItemObject implements Serializable {

	/**
	 * Starts at -1 instead of 0, so code can tell an item never given an id from one given 0.
	 */
	private long liId = -1;
	/**
	 * Plain int with default 0 and no range check. Callers decide which of image, cover, stock,
	 * articleGroup or visitDoctor to read from it.
	 */
	private int type;
	private PicObject image;
	private String url;
	private String title;
	private String summary;
	private PicObject cover;
	private String searchKey;
	/**
	 * searchKey and searchMap are independent fields; setting one does not fill or clear the
	 * other.
	 */
	private SearchMapObject searchMap;

	/**
	 * Serializing an item serializes stock, articleGroup and visitDoctor when they are non-null,
	 * so their types must be Serializable.
	 */
	private CommodityObject stock;

	private ArticleGroupObject articleGroup;
	private DoctorPageObject visitDoctor;

	public ArticleGroupObject getArticleGroup() {
		return articleGroup;
	}

	public PicObject getCover() {
		return cover;
	}

	public PicObject getImage() {
		return image;
	}

	public long getLiId() {
		return liId;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public SearchMapObject getSearchMap() {
		return searchMap;
	}

	public CommodityObject getStock() {
		return stock;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public DoctorPageObject getVisitDoctor() {
		return visitDoctor;
	}

	public void setArticleGroup(ArticleGroupObject articleGroup) {
		this.articleGroup = articleGroup;
	}

	public void setCover(PicObject cover) {
		this.cover = cover;
	}

	public void setImage(PicObject image) {
		this.image = image;
	}

	public void setLiId(long liId) {
		this.liId = liId;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void setSearchMap(SearchMapObject searchMap) {
		this.searchMap = searchMap;
	}

	public void setStock(CommodityObject stock) {
		this.stock = stock;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVisitDoctor(DoctorPageObject visitDoctor) {
		this.visitDoctor = visitDoctor;
	}

}
