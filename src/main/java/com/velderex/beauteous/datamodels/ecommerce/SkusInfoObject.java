/*
 * Summarises a package for display: price ranges, favours, flash-sale info in a SkObject, the list
 * of StockInfoObject choices, a sold-out flag and a title. Each accessor stores or returns its
 * field unchanged. Unlike the other models here, it does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.util.ArrayList;

/**
 * 套餐数据模型
 */
public class SkusInfoObject {

	/**
	 * Lists are stored and returned by reference, not copied, so changes made through a getter
	 * show up here.
	 */
	private ArrayList<FavorItemObject> favors;
	@Deprecated
	private int     origPrice;
	/**
	 * Each price comes as a low value and a Max value, in a deprecated whole-number form and a
	 * current cent form. For example, origPriceCent 9900 with origPriceMaxCent 19900 marks a range
	 * of 99.00 to 199.00. Nothing checks that the low value is at most the Max, or keeps the two
	 * forms in step.
	 */
	private int     origPriceCent;
	@Deprecated
	private int     origPriceMax;
	private int     origPriceMaxCent;
	@Deprecated
	private int     salePrice;
	private int     salePriceCent;
	@Deprecated
	private int     salePriceMax;
	private int     salePriceMaxCent;
	private SkObject sk;//秒杀相关信息
	private ArrayList<StockInfoObject> skus;
	/**
	 * As in SkObject, 0 means not sold out and 1 means sold out; other values are not rejected.
	 */
	private int     soldOut;  //0-未抢光，1-已抢光
	private String  standardTitle;
	private int     status;
	
	public ArrayList<FavorItemObject> getFavors() {
		return favors;
	}

	@Deprecated
	public int getOrigPrice() {
		return origPrice;
	}

	public int getOrigPriceCent() {
		return origPriceCent;
	}

	@Deprecated
	public int getOrigPriceMax() {
		return origPriceMax;
	}

	public int getOrigPriceMaxCent() {
		return origPriceMaxCent;
	}

	@Deprecated
	public int getSalePrice() {
		return salePrice;
	}

	public int getSalePriceCent() {
		return salePriceCent;
	}

	@Deprecated
	public int getSalePriceMax() {
		return salePriceMax;
	}

	public int getSalePriceMaxCent() {
		return salePriceMaxCent;
	}

	public SkObject getSk() {
		return sk;
	}

	public ArrayList<StockInfoObject> getSkus() {
		return skus;
	}

	public int getSoldOut() {
		return soldOut;
	}

	public String getStandardTitle() {
		return standardTitle;
	}

	public int getStatus() {
		return status;
	}

	public void setFavors(ArrayList<FavorItemObject> favors) {
		this.favors = favors;
	}

	public void setOrigPrice(int origPrice) {
		this.origPrice = origPrice;
	}

	public void setOrigPriceCent(int origPriceCent) {
		this.origPriceCent = origPriceCent;
	}

	public void setOrigPriceMax(int origPriceMax) {
		this.origPriceMax = origPriceMax;
	}

	public void setOrigPriceMaxCent(int origPriceMaxCent) {
		this.origPriceMaxCent = origPriceMaxCent;
	}

	public void setSalePrice(int salePrice) {
		this.salePrice = salePrice;
	}

	public void setSalePriceCent(int salePriceCent) {
		this.salePriceCent = salePriceCent;
	}

	public void setSalePriceMax(int salePriceMax) {
		this.salePriceMax = salePriceMax;
	}

	public void setSalePriceMaxCent(int salePriceMaxCent) {
		this.salePriceMaxCent = salePriceMaxCent;
	}

	public void setSk(SkObject sk) {
		this.sk = sk;
	}

	public void setSkus(ArrayList<StockInfoObject> skus) {
		this.skus = skus;
	}

	public void setSoldOut(int soldOut) {
		this.soldOut = soldOut;
	}

	public void setStandardTitle(String standardTitle) {
		this.standardTitle = standardTitle;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	
}
