package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.json.AppUtils;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The friends a user has invited.
 */
public class InviteListObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<UserInfoObject> friendsList;

	public ArrayList<UserInfoObject> getFriendsList() {
		return friendsList;
	}

	public void setFriendsList(ArrayList<UserInfoObject> friendsList) {
		this.friendsList = friendsList;
	}

	/**
	 * Reads the payload from a whole reply {code, message, obj}. A reply without obj gives an
	 * empty object.
	 */
	public static InviteListObject buildFromJsonObject(JSONObject object) {
		JSONObject obj = object.optJSONObject("obj");
		if (obj == null) {
			return new InviteListObject();
		}
		return AppUtils.fromJson(obj.toString(), InviteListObject.class);
	}

}
