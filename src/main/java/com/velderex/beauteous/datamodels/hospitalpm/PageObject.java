/*
 * Serializable paging arguments of a chat history request: the page number, the page size and the
 * id of the last message already loaded.
 */
package com.velderex.beauteous.datamodels.hospitalpm;

import java.io.Serializable;

/**
 * Paging of a chat history request.
 */
public class PageObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int pageNo;
	private int pageSize;
	/**
	 * lastId is a String and defaults to null until set.
	 */
	private String lastId;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getLastId() {
		return lastId;
	}

	public void setLastId(String lastId) {
		this.lastId = lastId;
	}

}
