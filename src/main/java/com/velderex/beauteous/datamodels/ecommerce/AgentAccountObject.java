package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * Account balance holder. The deprecated float balance and the int balanceCent are separate
 * fields, so setting one never changes the other.
 */
public class AgentAccountObject implements Serializable {

    /**
     * 账户余额
     *
     * @Deprecated
     * @see AgentAccountObject#getBalanceCent()
     */
    @Deprecated
    private float balance;
    /**
     * 账户余额 (分)
     */
    private int balanceCent;

    /**
     * @return the balance
     * @Deprecated
     */
    @Deprecated
    public float getBalance() {
        return balance;
    }

    /**
     * @return the balanceCent
     */
    public int getBalanceCent() {
        // Balance in cents as an int. For example, 1999 means 19.99 in whole units, and the
        // largest value it can hold is 2147483647 cents.
        return balanceCent;
    }

    /**
     * @param balance the balance to set
     */
    public void setBalance(float balance) {
        this.balance = balance;
    }

    /**
     * @param balanceCent the balanceCent to set
     */
    public void setBalanceCent(int balanceCent) {
        this.balanceCent = balanceCent;
    }

}
