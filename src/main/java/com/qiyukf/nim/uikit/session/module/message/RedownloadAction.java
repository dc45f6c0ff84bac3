/*
 * Confirmation handler for the redownload dialog. When the message's attachment is a
 * FileAttachment, it asks MsgService to download that attachment with the flag set to true; for
 * any other message it does nothing.
 */
package com.qiyukf.nim.uikit.session.module.message;

import com.qiyukf.nim.uikit.common.ui.dialog.ConfirmDialogFactory;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.attachment.FileAttachment;

final class RedownloadAction implements ConfirmDialogFactory.OnConfirmListener {
	final MessageListController.ItemEventHandler owner;
	final IMMessage message;

	RedownloadAction(MessageListController.ItemEventHandler owner, IMMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onConfirm() {
		if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
			NIMClient.getService(MsgService.class).downloadAttachment(message, true); // 下载缩略图
		}
	}
}
