package com.velderex.beauteous.datamodels.listitem;

/**
 * A row of a list: its view type, the data it shows, the action its click carries and a few
 * layout flags.
 */
public class LayoutBaseItem<T> {
	protected int type;
	private T mObject;
	private ActionTag actionTag;
	/**
	 * Binders clear this after binding a row that needs to be bound only once.
	 */
	private boolean isNeedRefresh = true;
	private boolean showTopMargin;
	/**
	 * The middle divider shows unless turned off.
	 */
	private boolean showMiddleLine = true;
	private boolean showBottomLine;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public T getmObject() {
		return mObject;
	}

	public void setmObject(T mObject) {
		this.mObject = mObject;
	}

	public ActionTag getActionTag() {
		return actionTag;
	}

	public void setActionTag(ActionTag actionTag) {
		this.actionTag = actionTag;
	}

	public boolean getIsNeedRefresh() {
		return isNeedRefresh;
	}

	public void setIsNeedRefresh(boolean isNeedRefresh) {
		this.isNeedRefresh = isNeedRefresh;
	}

	public boolean getShowTopMargin() {
		return showTopMargin;
	}

	public void setShowTopMargin(boolean showTopMargin) {
		this.showTopMargin = showTopMargin;
	}

	public boolean getShowMiddleLine() {
		return showMiddleLine;
	}

	public void setShowMiddleLine(boolean showMiddleLine) {
		this.showMiddleLine = showMiddleLine;
	}

	public boolean getShowBottomLine() {
		return showBottomLine;
	}

	public void setShowBottomLine(boolean showBottomLine) {
		this.showBottomLine = showBottomLine;
	}

}
