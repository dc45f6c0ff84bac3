/*
 * Serializable holder for the insurance policy bought with an order: an int status, an int money
 * amount, a url and the policy product. Each accessor stores or returns its value unchanged, with
 * no checks.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * The insurance policy bought with an order.
 */
public class PolicyOrderObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int status;
	/**
	 * money is an int, unlike the String amounts of the refund and withdraw records, so it holds
	 * whole numbers only.
	 */
	private int money;
	private String url;
	private PolicyProductObject policyProduct;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public PolicyProductObject getPolicyProduct() {
		return policyProduct;
	}

	public void setPolicyProduct(PolicyProductObject policyProduct) {
		this.policyProduct = policyProduct;
	}

}
