package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * Cumulative and unsettled agent income plus counters. Each deprecated float income field and its
 * int cent field are stored independently, and a setter only updates its own field.
 */
public class AgentNumObject implements Serializable {

    /**
     * 累计收益
     *
     * @Deprecated
     * @see AgentNumObject#getTotalIncomeCent()
     */
    @Deprecated
    private float totalIncome;
    /**
     * 累计收益 (分)
     */
    private int totalIncomeCent;
    /**
     * 累计订单数
     */
    private int totalOrderNum;
    /**
     * 累计下属数
     */
    private int totalSubNum;
    /**
     * 未结算收益
     *
     * @Deprecated
     * @see AgentNumObject#getUnsettledIncomeCent()
     */
    @Deprecated
    private float unsettledIncome;
    /**
     * 未结算收益 (分)
     */
    private int unsettledIncomeCent;

    /**
     * @return the totalIncome
     * @Deprecated
     */
    @Deprecated
    public float getTotalIncome() {
        // A float can't hold most cent amounts exactly. For example, 0.1f is stored as about
        // 0.100000001, so the cent getter is the one to use for sums and comparisons.
        return totalIncome;
    }

    /**
     * @return the totalIncomeCent
     */
    public int getTotalIncomeCent() {
        // Cents as an int. For example, 150000 means 1500.00, and adding to this without a range
        // check can wrap past 2147483647 into negative values.
        return totalIncomeCent;
    }

    /**
     * @return the totalOrderNum
     */
    public int getTotalOrderNum() {
        return totalOrderNum;
    }

    /**
     * @return the totalSubNum
     */
    public int getTotalSubNum() {
        return totalSubNum;
    }

    /**
     * @return the unsettledIncome
     * @Deprecated
     */
    @Deprecated
    public float getUnsettledIncome() {
        return unsettledIncome;
    }

    /**
     * @return the unsettledIncomeCent
     */
    public int getUnsettledIncomeCent() {
        return unsettledIncomeCent;
    }

    /**
     * @param totalIncome the totalIncome to set
     */
    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }

    /**
     * @param totalIncomeCent the totalIncomeCent to set
     */
    public void setTotalIncomeCent(int totalIncomeCent) {
        this.totalIncomeCent = totalIncomeCent;
    }

    /**
     * @param totalOrderNum the totalOrderNum to set
     */
    public void setTotalOrderNum(int totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    /**
     * @param totalSubNum the totalSubNum to set
     */
    public void setTotalSubNum(int totalSubNum) {
        this.totalSubNum = totalSubNum;
    }

    /**
     * @param unsettledIncome the unsettledIncome to set
     */
    public void setUnsettledIncome(float unsettledIncome) {
        this.unsettledIncome = unsettledIncome;
    }

    /**
     * @param unsettledIncomeCent the unsettledIncomeCent to set
     */
    public void setUnsettledIncomeCent(int unsettledIncomeCent) {
        this.unsettledIncomeCent = unsettledIncomeCent;
    }

}
