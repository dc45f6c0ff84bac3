/*
 * Product tab list reply that puts a ProductTabListResponseContent body in obj on top of
 * BasicResponse.
 */
package com.velderex.beauteous.response;

public class ProductTabListResponse extends BasicResponse {

	private ProductTabListResponseContent obj;

	public ProductTabListResponseContent getObj() {
		return obj;
	}

	public void setObj(ProductTabListResponseContent obj) {
		this.obj = obj;
	}
}
