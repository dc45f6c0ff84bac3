/*
 * BasicResponse subclass whose obj is a single BeautifyAricleObject, the same payload type as
 * NoteHostResponse.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BeautifyAricleObject;

public class NoteSendResponse extends BasicResponse {
	private BeautifyAricleObject obj;

	public BeautifyAricleObject getObj() {
		return obj;
	}

	public void setObj(BeautifyAricleObject obj) {
		this.obj = obj;
	}

	
}
