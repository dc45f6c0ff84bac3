/*
 * Plain holder for one money tip: an action id, a pay-in amount, a pay-out amount and a text. The
 * ids and amounts read 0 and the text reads null until their setters run; the amounts are ints
 * with no unit fixed here.
 */
package com.velderex.beauteous.datamodels;

public class MoneyTipItemObject {

	private long actionId;
	
	private int payin_money;
	
	private int payout_money;
	
	private String words;
	
	public long getActionId() {
		return actionId;
	}

	public void setActionId(long actionId) {
		this.actionId = actionId;
	}

	public int getPayin_money() {
		return payin_money;
	}

	public void setPayin_money(int payin_money) {
		this.payin_money = payin_money;
	}

	public int getPayout_money() {
		return payout_money;
	}

	public void setPayout_money(int payout_money) {
		this.payout_money = payout_money;
	}

	public String getWords() {
		return words;
	}

	public void setWords(String words) {
		this.words = words;
	}

}
