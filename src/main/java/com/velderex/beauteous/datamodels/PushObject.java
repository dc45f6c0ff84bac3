/*
 * A serializable push message with a numeric type, several ids, a url, and title and content text,
 * all exposed through plain getters and setters.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * A push message: what it opens (type and id, aid, cid or url) and the text shown.
 */
public class PushObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	/**
	 * A raw int; this class defines no constants for its values, so callers decide what each value
	 * means.
	 */
	private int type;
	/**
	 * aid and cid are primitive longs and read 0 when the message does not set them.
	 */
	private long aid;
	private long cid;
	private String url;
	private String title;
	private String content;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getAid() {
		return aid;
	}

	public void setAid(long aid) {
		this.aid = aid;
	}

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
