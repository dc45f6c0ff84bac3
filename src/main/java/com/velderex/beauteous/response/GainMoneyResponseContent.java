/*
 * Serializable holder for three int counts, dailyLogin, invited and money, each staying 0 until
 * its setter is called.
 */
package com.velderex.beauteous.response;

import java.io.Serializable;

public class GainMoneyResponseContent implements Serializable{
	
	/**
	 * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -3931215624252770326L;
	private int dailyLogin;
	private int invited;
	private int money;
	
	public int getDailyLogin() {
		return dailyLogin;
	}
	public int getInvited() {
		return invited;
	}
	public int getMoney() {
		return money;
	}
	public void setDailyLogin(int dailyLogin) {
		this.dailyLogin = dailyLogin;
	}
	public void setInvited(int invited) {
		this.invited = invited;
	}
	public void setMoney(int money) {
		this.money = money;
	}
}
