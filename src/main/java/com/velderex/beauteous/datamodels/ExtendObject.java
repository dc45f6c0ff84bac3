/*
 * Serializable bean of two int flags, adminPublish and isSpesial, both 0 until set.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class ExtendObject implements Serializable{
	/**
	 * Fixed serialVersionUID keeps older serialized forms readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -6121786741945904792L;
	private int adminPublish;
	private int isSpesial;
	public int getAdminPublish() {
		return adminPublish;
	}
	public int getIsSpesial() {
		return isSpesial;
	}
	public void setAdminPublish(int adminPublish) {
		this.adminPublish = adminPublish;
	}
	public void setIsSpesial(int isSpesial) {
		this.isSpesial = isSpesial;
	}

}
