/*
 * Plain payload pairing one BeautifyGroupObject with one UserInfoObject; both fields are null
 * until their setters run.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BeautifyGroupObject;
import com.velderex.beauteous.datamodels.UserInfoObject;

public class BeautifySequenceHeaderContent {
	private BeautifyGroupObject group;
	private UserInfoObject user;
	public BeautifyGroupObject getGroup() {
		return group;
	}
	public void setGroup(BeautifyGroupObject group) {
		this.group = group;
	}
	public UserInfoObject getUser() {
		return user;
	}
	public void setUser(UserInfoObject user) {
		this.user = user;
	}
	
	
}
