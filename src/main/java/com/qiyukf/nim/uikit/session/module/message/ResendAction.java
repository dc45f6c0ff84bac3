/*
 * Menu handler for the resend item. It shows a confirmation dialog only while the message is still
 * found by uuid in the controller's list, and hands the confirmation to ResendConfirmAction.
 */
package com.qiyukf.nim.uikit.session.module.message;

import android.app.Activity;

import com.qiyukf.nim.uikit.common.ui.dialog.ConfirmDialogFactory;
import com.qiyukf.nim.uikit.common.ui.dialog.MenuDialog;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;

final class ResendAction implements MenuDialog.OnItemClickListener {
	final MessageListController.ItemEventHandler owner;
	final IMMessage message;

	ResendAction(MessageListController.ItemEventHandler owner, IMMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onConfirm() {
		int index = owner.controller.indexOfMessage(message.getUuid());
		if (index >= 0) {
			ConfirmDialogFactory.OnConfirmListener listener = new ResendConfirmAction(owner, message);
			Activity context = owner.controller.session.activity;
			// This local string shadows the message field, so the listener above has to be built
			// before it.
			String message = context.getString(R.string.ysf_re_send_message);
			ConfirmDialogFactory.create(context, message, listener).show();
		}
	}
}
