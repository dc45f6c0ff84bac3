/*
 * Carries a community board's id, name, picture, count object and type code, with no logic of its
 * own.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * A community board.
 */
public class BoardItemObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The primitive id and type default to 0, while photo and boardNum stay null until set.
	 */
	private long bid;
	private String name;
	private PicObject photo;
	private BoardNumObject boardNum;
	private int type;

	public long getBid() {
		return bid;
	}

	public void setBid(long bid) {
		this.bid = bid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PicObject getPhoto() {
		return photo;
	}

	public void setPhoto(PicObject photo) {
		this.photo = photo;
	}

	public BoardNumObject getBoardNum() {
		return boardNum;
	}

	public void setBoardNum(BoardNumObject boardNum) {
		this.boardNum = boardNum;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
