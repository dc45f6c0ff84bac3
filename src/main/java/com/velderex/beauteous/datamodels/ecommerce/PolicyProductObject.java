/*
 * Describes one package item for display: an id, a name, several text fields and an amount, each
 * kept as set with no checks or derived values.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * 套餐item数据模型
 */
public class PolicyProductObject implements Serializable {
    private String  productDesc;
    private String  productExpireDesc;
    /**
     * productId is a long, so it must not be narrowed to int when passed on; ids above
     * 2,147,483,647 would wrap.
     */
    private long    productId;
    /**
     * productMoney is an int with no unit stated; unlike the Cent fields in this package, its name
     * gives no scale, so confirm the scale before treating it as cents.
     */
    private int     productMoney;
    private String  productName;
    private String  productTips;
    /**
     * productValue is a String, not a number, so it can hold any text and needs parsing before any
     * arithmetic.
     */
    private String  productValue;

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductExpireDesc() {
        return productExpireDesc;
    }

    public long getProductId() {
        return productId;
    }

    public int getProductMoney() {
        return productMoney;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductTips() {
        return productTips;
    }

    public String getProductValue() {
        return productValue;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductExpireDesc(String productExpireDesc) {
        this.productExpireDesc = productExpireDesc;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductMoney(int productMoney) {
        this.productMoney = productMoney;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductTips(String productTips) {
        this.productTips = productTips;
    }

    public void setProductValue(String productValue) {
        this.productValue = productValue;
    }

}
