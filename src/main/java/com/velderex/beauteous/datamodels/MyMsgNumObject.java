/*
 * Holds three message counters as ints, each zero until set, with a getter and setter for every
 * field.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class MyMsgNumObject implements Serializable {

	/**
	 * Fixed serialization id; altering it stops older serialized copies from being read back.
	 */
	private static final long serialVersionUID = 2656851998530752396L;
	
	private int msgNum;
	private int prvmsgNum;
	/**
	 * 订单消息
	 */
	private int tradeMsgNum;
	/**
	 * 通知消息
	 * @return
	 */
	public int getMsgNum() {
		return msgNum;
	}
	/**
	 * 私信消息
	 * @return
	 */
	public int getPrvmsgNum() {
		return prvmsgNum;
	}
	public void setMsgNum(int msgNum) {
		this.msgNum = msgNum;
	}
	public void setPrvmsgNum(int prvmsgNum) {
		this.prvmsgNum = prvmsgNum;
	}

    public int getTradeMsgNum() {
        return tradeMsgNum;
    }

    public void setTradeMsgNum(int tradeMsgNum) {
        this.tradeMsgNum = tradeMsgNum;
    }
}
