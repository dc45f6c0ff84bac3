/*
 * Holds installment terms: fqNum, a price window given by priceLimitMin and priceLimitMax, and a
 * float ratio, all stored as set.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

public class StagingInfoObject implements Serializable {
    private int fqNum;
    /**
     * Nothing checks that priceLimitMin is at most priceLimitMax; both read as 0 when unset.
     */
    private int priceLimitMax;
    private int priceLimitMin;
    private float ratio;

    public int getFqNum() {
        return fqNum;
    }

    public int getPriceLimitMax() {
        return priceLimitMax;
    }

    public int getPriceLimitMin() {
        return priceLimitMin;
    }

    public float getRatio() {
        return ratio;
    }

    public void setFqNum(int fqNum) {
        this.fqNum = fqNum;
    }

    public void setPriceLimitMax(int priceLimitMax) {
        this.priceLimitMax = priceLimitMax;
    }

    public void setPriceLimitMin(int priceLimitMin) {
        this.priceLimitMin = priceLimitMin;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

}
