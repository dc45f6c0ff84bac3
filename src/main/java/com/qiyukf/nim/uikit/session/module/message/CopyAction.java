/*
 * Copies a message to the clipboard once its menu item is confirmed. Text messages copy their
 * content. Messages whose attachment is a CopyableAttachment copy the text that attachment builds
 * for the session's activity. Any other message copies nothing.
 */
package com.qiyukf.nim.uikit.session.module.message;

import android.app.Activity;

import com.qiyukf.nim.uikit.common.ui.dialog.MenuDialog;
import com.qiyukf.nim.uikit.common.util.sys.ClipboardUtil;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.api.msg.UnicornMessage;
import com.qiyukf.unicorn.model.msg.attachment.CopyableAttachment;

final class CopyAction implements MenuDialog.OnItemClickListener {
	final MessageListController.ItemEventHandler owner;
	final IMMessage message;

	CopyAction(MessageListController.ItemEventHandler owner, IMMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onConfirm() {
		// The IMMessage is read through the UnicornMessage type, which covers the type, content
		// and attachment checks below.
		UnicornMessage aMessage = this.message;
		if (aMessage.getMsgType() == MsgTypeEnum.text) {
			ClipboardUtil.copy(owner.controller.session.activity, aMessage.getContent());
		} else if (aMessage.getAttachment() instanceof CopyableAttachment) {
			CopyableAttachment attachment = (CopyableAttachment) aMessage.getAttachment();
			Activity activity = owner.controller.session.activity;
			ClipboardUtil.copy(activity, attachment.getCopyText(activity));
		}
	}
}
