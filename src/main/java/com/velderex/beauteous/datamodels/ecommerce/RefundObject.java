/*
 * Serializable record of one refund of an order: its id, an int status, a String type, the amount,
 * the reason given and the failure reason, plus four long timestamps for creation, audit, last
 * update and finish. The accessors only store and return values, so nothing checks the order of
 * the times.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * The refund of an order and its progress times.
 */
public class RefundObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private int status;
	private String type;
	/**
	 * The amount is text, so any arithmetic on it needs parsing by the caller first.
	 */
	private String money;
	private String refundReason;
	/**
	 * failReason is a separate field from refundReason, so a refund can hold both the reason it
	 * was asked for and the reason it failed.
	 */
	private String failReason;
	/**
	 * The four times are longs that default to 0, so a stage that was never set reads 0.
	 */
	private long createTime;
	private long auditTime;
	private long updateTime;
	private long finishTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public String getFailReason() {
		return failReason;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(long auditTime) {
		this.auditTime = auditTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

}
