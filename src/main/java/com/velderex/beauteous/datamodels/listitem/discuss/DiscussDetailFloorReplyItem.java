/*
 * Row data for a reply under a floor in the discussion detail list. It extends
 * DiscussDetailBaseItem with the reply's comment id, the id of the comment it answers, its
 * creation time, the reply object and the floor it belongs to.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;

/**
 * A reply row under a floor: the reply, the floor it belongs to and the comment it answers.
 */
public class DiscussDetailFloorReplyItem extends DiscussDetailBaseItem {
	private long cid;
	/**
	 * parentCid links the reply to the comment it answers. It is a plain long, so it reads 0 when
	 * unset.
	 */
	private long parentCid;
	private long createTime;
	private FloorFloorReplyObject floorFloorObject;
	/**
	 * noteFloorObject is held on the row next to the reply object, so both stay with the row.
	 */
	private NoteFloorObject noteFloorObject;

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public long getParentCid() {
		return parentCid;
	}

	public void setParentCid(long parentCid) {
		this.parentCid = parentCid;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public FloorFloorReplyObject getFloorFloorObject() {
		return floorFloorObject;
	}

	public void setFloorFloorObject(FloorFloorReplyObject floorFloorObject) {
		this.floorFloorObject = floorFloorObject;
	}

	public NoteFloorObject getNoteFloorObject() {
		return noteFloorObject;
	}

	public void setNoteFloorObject(NoteFloorObject noteFloorObject) {
		this.noteFloorObject = noteFloorObject;
	}

}
