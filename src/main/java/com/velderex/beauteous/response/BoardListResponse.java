/*
 * BasicResponse subtype whose obj payload is a BoardListResponseContent.
 */
package com.velderex.beauteous.response;

public class BoardListResponse extends BasicResponse {

	private BoardListResponseContent obj;

	public BoardListResponseContent getObj() {
		return obj;
	}

	public void setObj(BoardListResponseContent obj) {
		this.obj = obj;
	}

	
}
