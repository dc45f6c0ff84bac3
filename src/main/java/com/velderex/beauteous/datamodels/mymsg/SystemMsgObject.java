/*
 * Serializable system message: the int type tells a reader which of url, articleGroup, stock or
 * topic to open, alongside the message text and a cover picture. All four targets are stored side
 * by side and none is checked against the type, so the ones that don't match the type may be null.
 */
package com.velderex.beauteous.datamodels.mymsg;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

import java.io.Serializable;

/**
 * A system message. type picks what it opens: 0 url, 1 articleGroup, 2 stock, 3 topic.
 */
public class SystemMsgObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int type;
	private String msg;
	private String url;
	private PicObject cover;
	private ArticleGroupObject articleGroup;
	/**
	 * The field named stock holds a CommodityObject, not a StockInventoryObject.
	 */
	private CommodityObject stock;
	private BlockItemObject topic;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public PicObject getCover() {
		return cover;
	}

	public void setCover(PicObject cover) {
		this.cover = cover;
	}

	public ArticleGroupObject getArticleGroup() {
		return articleGroup;
	}

	public void setArticleGroup(ArticleGroupObject articleGroup) {
		this.articleGroup = articleGroup;
	}

	public CommodityObject getStock() {
		return stock;
	}

	public void setStock(CommodityObject stock) {
		this.stock = stock;
	}

	public BlockItemObject getTopic() {
		return topic;
	}

	public void setTopic(BlockItemObject topic) {
		this.topic = topic;
	}

}
