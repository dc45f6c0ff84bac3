/*
 * Applies status updates pushed by the SDK to the matching message already in the controller's
 * list. The match is found by uuid and limited to the current session, and then only that row is
 * redrawn.
 */
package com.qiyukf.nim.uikit.session.module.message;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.attachment.AudioAttachment;
import com.qiyukf.unicorn.model.msg.attachment.MediaAttachment;

//收到服务端的消息确认
final class MessageStatusObserver implements Observer<IMMessage> {
	final MessageListController controller;

	MessageStatusObserver(MessageListController controller) {
		this.controller = controller;
	}

	@Override
	public void onEvent(final IMMessage msg) {
		if (controller.isCurrentSession(msg)) {
			int index = controller.indexOfMessage(msg.getUuid());
			if (index >= 0 && index < controller.messages.size()) {
				IMMessage item = controller.messages.get(index);
				// The list's own instance is updated in place; its attachment object is replaced
				// only for audio and media attachments.
				item.setStatus(msg.getStatus());
				item.setAttachStatus(msg.getAttachStatus());

				if (item.getAttachment() instanceof AudioAttachment || item.getAttachment() instanceof MediaAttachment) {
					item.setAttachment(msg.getAttachment());
				}

				controller.refreshHolderAt(index);
			}
		}
	}
}
