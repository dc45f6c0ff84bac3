/*
 * Serializable body of a chat message. The int type tells a reader which of the text, picture and
 * url fields to use, and the object itself doesn't check which of them are set.
 */
package com.velderex.beauteous.datamodels.hospitalpm;

import com.velderex.beauteous.datamodels.PicObject;

import java.io.Serializable;

/**
 * Body of a chat message. type 1 text, 2 picture, 3 commodity (text, picture and url), 4 text.
 */
public class MsgBodyObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int type;
	private String bodyContent;
	/**
	 * picObject defaults to null, so readers of a picture body should check it before use.
	 */
	private PicObject picObject;
	private String url;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getBodyContent() {
		return bodyContent;
	}

	public void setBodyContent(String bodyContent) {
		this.bodyContent = bodyContent;
	}

	public PicObject getPicObject() {
		return picObject;
	}

	public void setPicObject(PicObject picObject) {
		this.picObject = picObject;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
