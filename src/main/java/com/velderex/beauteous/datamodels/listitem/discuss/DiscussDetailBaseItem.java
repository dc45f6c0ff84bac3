/*
 * Base row of a discussion list. Each subclass sets type in its constructor to a fixed code that
 * tells the rows apart, while callers fill tempIndex, belong_floorId and is_fake through setters.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

public class DiscussDetailBaseItem {
	protected int type;
	protected int tempIndex;
	protected long belong_floorId;
	/**
	 * Starts false, and only setIs_fake changes it.
	 */
	private boolean is_fake=false;

	public int getTempIndex() {
		return tempIndex;
	}

	public void setTempIndex(int tempIndex) {
		this.tempIndex = tempIndex;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getBelong_floorId() {
		return belong_floorId;
	}

	public void setBelong_floorId(long belong_floorId) {
		this.belong_floorId = belong_floorId;
	}

	public boolean isIs_fake ()
	{
		return is_fake;
	}
	public void setIs_fake(boolean fake)
	{
		this.is_fake = fake;
	}
}
