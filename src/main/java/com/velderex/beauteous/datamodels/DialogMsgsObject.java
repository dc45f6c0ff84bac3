/*
 * Carries one row of the message list: an int dialog type, an unread count and the last message.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.mymsg.MyMsgObjectNew;

import java.io.Serializable;

/**
 * A dialog in the message list: its type, unread count and last message.
 */
public class DialogMsgsObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int dialogType;
	private int num;
	/**
	 * Null until set, so a row built without a message has nothing to preview.
	 */
	private MyMsgObjectNew message;

	public int getDialogType() {
		return dialogType;
	}

	public void setDialogType(int dialogType) {
		this.dialogType = dialogType;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public MyMsgObjectNew getMessage() {
		return message;
	}

	public void setMessage(MyMsgObjectNew message) {
		this.message = message;
	}

}
