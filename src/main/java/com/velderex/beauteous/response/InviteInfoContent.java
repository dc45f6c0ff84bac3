/*
 * Serializable invite details: the user's invite code and invite count, an invited flag, an
 * inviteUser profile, and an fUserid with an fInviteCode. Callers read the flag through isInvited
 * rather than through the raw int.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.UserInfoObject;

import java.io.Serializable;

public class InviteInfoContent implements Serializable {

	/**
	 * Fixed serial version, so serialized forms stay readable by this class while its fields
	 * remain compatible.
	 */
	private static final long serialVersionUID = 6168033765184992479L;
	private String inviteCode;
	private int inviteNum;
	/**
	 * Int flag starting at 0; isInvited treats only 1 as invited.
	 */
	private int hasInvited = 0;
	private UserInfoObject inviteUser;
	private long fUserid;
	private String fInviteCode;

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public int getInviteNum() {
		return inviteNum;
	}

	public void setInviteNum(int inviteNum) {
		this.inviteNum = inviteNum;
	}

	public int getHasInvited() {
		return hasInvited;
	}

	public void setHasInvited(int hasInvited) {
		this.hasInvited = hasInvited;
	}

	/**
	 * Example: hasInvited 1 gives true, while 0, 2 or -1 all give false.
	 */
	public boolean isInvited() {
		return hasInvited == 1;
	}

	public long getfUserid() {
		return fUserid;
	}

	public void setfUserid(long fUserid) {
		this.fUserid = fUserid;
	}

	public String getfInviteCode() {
		return fInviteCode;
	}

	public void setfInviteCode(String fInviteCode) {
		this.fInviteCode = fInviteCode;
	}

	public UserInfoObject getInviteUser() {
		return inviteUser;
	}

	public void setInviteUser(UserInfoObject inviteUser) {
		this.inviteUser = inviteUser;
	}

}
