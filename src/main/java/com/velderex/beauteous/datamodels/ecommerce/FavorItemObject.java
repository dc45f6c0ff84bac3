package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * A favour (discount or gift) of a commodity.
 */
public class FavorItemObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int type;
	private String content;
	private String detail;
	/**
	 * 1 when the detail refers to the commodity's cashback text.
	 */
	private int refer;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getRefer() {
		return refer;
	}

	public void setRefer(int refer) {
		this.refer = refer;
	}

}
