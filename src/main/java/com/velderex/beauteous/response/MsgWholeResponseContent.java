/*
 * Serializable holder for two separate lists, one of DialogMsgsObject entries and one of
 * DialogPrvmsgsObject entries, each starting empty.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.DialogMsgsObject;
import com.velderex.beauteous.datamodels.DialogPrvmsgsObject;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgWholeResponseContent implements Serializable{

	/**
	 * Both getters return the stored lists themselves, so edits by a caller change this object;
	 * setters replace the reference, null included.
	 */
	private ArrayList<DialogMsgsObject> dialogMsgs = new ArrayList<DialogMsgsObject>();
	private ArrayList<DialogPrvmsgsObject> dialogPrvmsgs = new ArrayList<DialogPrvmsgsObject>();
	
	public ArrayList<DialogMsgsObject> getDialogMsgs() {
		return dialogMsgs;
	}
	public ArrayList<DialogPrvmsgsObject> getDialogPrvmsgs() {
		return dialogPrvmsgs;
	}
	public void setDialogMsgs(ArrayList<DialogMsgsObject> dialogMsgs) {
		this.dialogMsgs = dialogMsgs;
	}
	public void setDialogPrvmsgs(ArrayList<DialogPrvmsgsObject> dialogPrvmsgs) {
		this.dialogPrvmsgs = dialogPrvmsgs;
	}

}
