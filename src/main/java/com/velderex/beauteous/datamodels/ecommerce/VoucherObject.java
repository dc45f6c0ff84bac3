/*
 * Serializable experience voucher of an order: its code, an int status with a text description,
 * the last update time, the expire time and a list of title and value items.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An experience voucher of an order.
 */
public class VoucherObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	private int status;
	private String statusDesc;
	private long updateTime;
	/**
	 * expireTime is an int while updateTime is a long, so moving a value between them needs a
	 * cast.
	 */
	private int expireTime;
	/**
	 * items stays null until set, so callers must check it before iterating.
	 */
	private ArrayList<VoucherItemObject> items;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(int expireTime) {
		this.expireTime = expireTime;
	}

	public ArrayList<VoucherItemObject> getItems() {
		return items;
	}

	/**
	 * The list is stored by reference, so later changes to the caller's list show through
	 * getItems.
	 */
	public void setItems(ArrayList<VoucherItemObject> items) {
		this.items = items;
	}

}
