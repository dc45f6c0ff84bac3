/*
 * Options-list item holding one UserInfoObject, null until set, that tags itself with type code 0.
 */
package com.velderex.beauteous.datamodels.listitem.mine;

import com.velderex.beauteous.datamodels.UserInfoObject;

public class OptionUserItem extends OptionBaseItem {
	private UserInfoObject userInfoObject;
	public OptionUserItem() {
		// type is inherited from OptionBaseItem; setting it here gives every new instance code 0.
		type = 0;
	}
	public UserInfoObject getUserInfoObject() {
		return userInfoObject;
	}
	public void setUserInfoObject(UserInfoObject userInfoObject) {
		this.userInfoObject = userInfoObject;
	}
}
