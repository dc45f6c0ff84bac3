/*
 * Bundles an AccountIncomeObject with an OrderObject in one Serializable holder; both are null
 * until set.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.ecommerce.OrderObject;

import java.io.Serializable;

public class MonthIncomeObject implements Serializable{

    private AccountIncomeObject accountIncomeObject;
    /**
     * Java serialization of this holder also writes both referenced objects. Each must therefore
     * be serializable itself, or writeObject throws NotSerializableException.
     */
    private OrderObject orderObjectNew;

    public AccountIncomeObject getAccountIncomeObject() {
        return accountIncomeObject;
    }

    public OrderObject getOrderObjectNew() {
        return orderObjectNew;
    }

    public void setAccountIncomeObject(AccountIncomeObject accountIncomeObject) {
        this.accountIncomeObject = accountIncomeObject;
    }

    public void setOrderObjectNew(OrderObject orderObjectNew) {
        this.orderObjectNew = orderObjectNew;
    }
}
