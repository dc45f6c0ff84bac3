/*
 * Holds one month's income figures as the server sends them, with no logic beyond getters and
 * setters over the fields.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * Income of one month: settled income in yuan and in cents, order count and total.
 */
public class AccountIncomeObject implements Serializable {
	/**
	 * A fixed serial id lets an instance serialized before a compatible change to the fields still
	 * be read back.
	 */
	private static final long serialVersionUID = 1L;

	private int year;
	private int month;
	private int orderNum;
	private int settledIncome;
	/**
	 * Kept as an int count of cents, so the largest value it can hold is 2147483647 cents, about
	 * 21474836 yuan.
	 */
	private int settledIncomeCent;
	private int totalOrderMoneyCent;
	/**
	 * Kept as text as sent; nothing here parses it into a number.
	 */
	private String incomeRate;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getSettledIncome() {
		return settledIncome;
	}

	public void setSettledIncome(int settledIncome) {
		this.settledIncome = settledIncome;
	}

	public int getSettledIncomeCent() {
		return settledIncomeCent;
	}

	public void setSettledIncomeCent(int settledIncomeCent) {
		this.settledIncomeCent = settledIncomeCent;
	}

	public int getTotalOrderMoneyCent() {
		return totalOrderMoneyCent;
	}

	public void setTotalOrderMoneyCent(int totalOrderMoneyCent) {
		this.totalOrderMoneyCent = totalOrderMoneyCent;
	}

	public String getIncomeRate() {
		return incomeRate;
	}

	public void setIncomeRate(String incomeRate) {
		this.incomeRate = incomeRate;
	}

}
