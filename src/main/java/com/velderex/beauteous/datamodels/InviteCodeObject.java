package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.json.AppUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The user's own invite code.
 */
public class InviteCodeObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String inviteCode;

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	/**
	 * Reads the payload from a whole reply {code, message, obj}. A reply without obj gives an
	 * empty object.
	 */
	public static InviteCodeObject buildFromJsonObject(JSONObject object) {
		JSONObject obj = object.optJSONObject("obj");
		if (obj == null) {
			return new InviteCodeObject();
		}
		return AppUtils.fromJson(obj.toString(), InviteCodeObject.class);
	}

}
