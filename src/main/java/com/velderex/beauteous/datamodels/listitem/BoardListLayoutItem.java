/*
 * A list item around a BoardItemObject with an optional group title; the codes 0 and 1 tell title
 * rows from detail rows.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.BoardItemObject;

public class BoardListLayoutItem extends LayoutBaseItem<BoardItemObject> {
	public static final int TYPE_BOARD_TITLE = 0;
	public static final int TYPE_BOARD_DETAIL = 1;
	private String groupTitle;

	public String getGroupTitle() {
		return groupTitle;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

}
