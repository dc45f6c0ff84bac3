package com.velderex.beauteous.response;

/**
 * Reply envelope with a generic payload, parsed through a type token.
 */
public class MDLBaseResponse<T> extends BasicResponse {
	private T obj;

	public T getObj() {
		return obj;
	}

	public void setObj(T obj) {
		this.obj = obj;
	}

}
