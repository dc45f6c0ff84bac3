/*
 * Serializable holder of two int flags whose meanings are given in the field comments. Both start
 * at 0, which for adminPublish means not published from the back end and for isSpesial matches
 * none of the listed values.
 */
package com.velderex.beauteous.datamodels.community;

import java.io.Serializable;

public class ExtendObject implements Serializable{

	private static final long serialVersionUID = -6121786741945904792L;
	
	private int isSpesial;   //1表示：1次医生推荐  2次美人推荐
	
	private int adminPublish;  //0表示非后台 1表示后台
	
	
	public int getIsSpesial() {
		return isSpesial;
	}

	public void setIsSpesial(int isSpesial) {
		this.isSpesial = isSpesial;
	}

	public int getAdminPublish() {
		return adminPublish;
	}

	public void setAdminPublish(int adminPublish) {
		this.adminPublish = adminPublish;
	}
}
