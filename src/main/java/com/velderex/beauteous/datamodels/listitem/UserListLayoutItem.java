package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.UserInfoObject;

/**
 * A user row of a user list; a row with a title heads a group.
 */
public class UserListLayoutItem extends LayoutBaseItem<UserInfoObject> {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
