/*
 * A list item that can hold a message object and a private-message object, extending
 * LayoutBaseItem without a type argument. The two setters work independently, so both objects may
 * be set at once and either may be null.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.DialogMsgsObject;
import com.velderex.beauteous.datamodels.DialogPrvmsgsObject;

public class DialogMsgLayoutItem extends LayoutBaseItem {
	private DialogMsgsObject dialogMsgObject;
	private DialogPrvmsgsObject dialogPrvmsgObject;
	public static final int LAYOUT_MSG_TYPE = 0;
	public static final int LAYOUT_PRIVICY_MSG_TYPE = 1;

	public DialogMsgsObject getDialogMsgObject() {
		return dialogMsgObject;
	}

	public DialogPrvmsgsObject getDialogPrvmsgObject() {
		return dialogPrvmsgObject;
	}

	public void setDialogMsgObject(DialogMsgsObject dialogMsgObject) {
		this.dialogMsgObject = dialogMsgObject;
	}

	public void setDialogPrvmsgObject(DialogPrvmsgsObject dialogPrvmsgObject) {
		this.dialogPrvmsgObject = dialogPrvmsgObject;
	}

}
