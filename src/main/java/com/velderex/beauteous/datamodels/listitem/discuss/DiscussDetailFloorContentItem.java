/*
 * A floor's content row, type code 6, carrying the floor's text, index, author and id along with
 * the NoteFloorObject itself. Each value is set on its own, so content, cid and the user can
 * differ from the fields of floorObject unless the code that builds the row copies them across.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;

public class DiscussDetailFloorContentItem extends DiscussDetailBaseItem {
	private String content;
	private int floor_index;
	private UserInfoObject userInfoObject;
	private NoteFloorObject floorObject;
	/**
	 * A long like NoteFloorObject's own id, so a floor's cid can be copied here without narrowing.
	 */
	private long cid;

	public NoteFloorObject getFloorObject() {
		return floorObject;
	}

	public void setFloorObject(NoteFloorObject floorObject) {
		this.floorObject = floorObject;
	}

	public DiscussDetailFloorContentItem() {
		type = 6;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getFloor_index() {
		return floor_index;
	}

	public void setFloor_index(int floor_index) {
		this.floor_index = floor_index;
	}

	public UserInfoObject getUserInfoObject() {
		return userInfoObject;
	}

	public void setUserInfoObject(UserInfoObject userInfoObject) {
		this.userInfoObject = userInfoObject;
	}

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

}
