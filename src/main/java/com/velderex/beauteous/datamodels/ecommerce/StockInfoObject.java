/*
 * Describes one purchasable item choice: prices in deprecated and cent forms, sale, spare and
 * booking flags, a purchase limit, inventory, installment info, favours and sell labels. It can
 * also hold an optional flash-sale variant as another StockInfoObject. Accessors store and return
 * fields unchanged, so lists and nested objects are shared with the caller.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品数据模型
 */
public class StockInfoObject implements Serializable{
	private StagingInfoObject stagingInfo;
	private int buyLimit;  //每个用户的购买限制
	private CommodityObject stock;  //商品
	/**
	 * skSku has the same type as its holder, so instances can nest; code walking skSku must stop
	 * at null and must not assume a single level.
	 */
	private StockInfoObject skSku;  //秒杀套餐
	/**
	 * Starts true rather than false, so an item shows full payment as available unless
	 * setPayFullWay(false) is called. It is protected, so subclasses can also change it.
	 */
	protected boolean payFullWay = true;//是否是可以全款，现用于分期时全款优惠的展示
	private long skuId;
	private StockInventoryObject inventory;
	private String summary;
	private String skDesc;
    @Deprecated
	private int     fullPayFavor;
	/**
	 * Each deprecated int here has a Cent twin, and setting one never touches the other; for
	 * example, setSalePrice(99) leaves salePriceCent at 0.
	 */
	private int     fullPayFavorCent;
    @Deprecated
	private int     origPrice;
	private int     origPriceCent;
    @Deprecated
	private int     salePrice;
	private int     salePriceCent;
	/**
	 * These enable flags are ints, not booleans; an unset flag reads as 0.
	 */
	private int     saleEnabled;
	private int     spareEnabled;
	private int     bookEnabled;
    @Deprecated
	private int     bookPrice;
	private int     bookPriceCent;
	private String  standard;
	private ArrayList<FavorItemObject> favors;
	
	/**
	 * Starts as an empty list, so getSellLabels returns non-null until setSellLabels(null) is
	 * called.
	 */
	private ArrayList<String>  sellLabels = new ArrayList<String>();

	public int getBookEnabled() {
		return bookEnabled;
	}
	
	@Deprecated
	public int getBookPrice() {
		return bookPrice;
	}

	public int getBookPriceCent() {
		return bookPriceCent;
	}

	public int getBuyLimit() {
		return buyLimit;
	}

	public ArrayList<FavorItemObject> getFavors() {
		return favors;
	}

	@Deprecated
	public int getFullPayFavor() {
		return fullPayFavor;
	}

	public int getFullPayFavorCent() {
		return fullPayFavorCent;
	}
	
	public StockInventoryObject getInventory() {
		return inventory;
	}

	@Deprecated
	public int getOrigPrice() {
		return origPrice;
	}

	public int getOrigPriceCent() {
		return origPriceCent;
	}

	public int getSaleEnabled() {
		return saleEnabled;
	}

	@Deprecated
	public int getSalePrice() {
		return salePrice;
	}

	public int getSalePriceCent() {
		return salePriceCent;
	}

	/**
	 * Returns the live list, so adding to it changes this item's labels.
	 */
	public ArrayList<String> getSellLabels() {
		return sellLabels;
	}

	public String getSkDesc() {
		return skDesc;
	}

	public StockInfoObject getSkSku() {
		return skSku;
	}

	public long getSkuId() {
		return skuId;
	}

	public int getSpareEnabled() {
		return spareEnabled;
	}
	public StagingInfoObject getStagingInfo() {
		return stagingInfo;
	}

	public String getStandard() {
		return standard;
	}

	public CommodityObject getStock() {
		return stock;
	}

	public String getSummary() {
		return summary;
	}

	public boolean isPayFullWay() {
		return payFullWay;
	}

    public void setBookEnabled(int bookEnabled) {
        this.bookEnabled = bookEnabled;
    }

	/**
	 * Writes only the deprecated bookPrice; bookPriceCent is left unchanged.
	 */
	public void setBookPrice(int bookPrice) {
		this.bookPrice = bookPrice;
	}

	public void setBookPriceCent(int bookPriceCent) {
		this.bookPriceCent = bookPriceCent;
	}

	public void setBuyLimit(int buyLimit) {
		this.buyLimit = buyLimit;
	}

	public void setFavors(ArrayList<FavorItemObject> favors) {
		this.favors = favors;
	}
	
	public void setFullPayFavor(int fullPayFavor) {
		this.fullPayFavor = fullPayFavor;
	}

	public void setFullPayFavorCent(int fullPayFavorCent) {
		this.fullPayFavorCent = fullPayFavorCent;
	}

	public void setInventory(StockInventoryObject inventory) {
		this.inventory = inventory;
	}

	public void setOrigPrice(int origPrice) {
		this.origPrice = origPrice;
	}

	public void setOrigPriceCent(int origPriceCent) {
		this.origPriceCent = origPriceCent;
	}
	
	public void setPayFullWay(boolean payFullWay) {
		this.payFullWay = payFullWay;
	}

    public void setSaleEnabled(int saleEnabled) {
        this.saleEnabled = saleEnabled;
    }
    
    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalePriceCent(int salePriceCent) {
        this.salePriceCent = salePriceCent;
    }

	public void setSellLabels(ArrayList<String> sellLabels) {
		this.sellLabels = sellLabels;
	}

	public void setSkDesc(String skDesc) {
		this.skDesc = skDesc;
	}

	public void setSkSku(StockInfoObject skSku) {
		this.skSku = skSku;
	}

	public void setSkuId(long skuId) {
		this.skuId = skuId;
	}

	public void setSpareEnabled(int spareEnabled) {
		this.spareEnabled = spareEnabled;
	}

	public void setStagingInfo(StagingInfoObject stagingInfo) {
		this.stagingInfo = stagingInfo;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

	public void setStock(CommodityObject stock) {
		this.stock = stock;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
}
