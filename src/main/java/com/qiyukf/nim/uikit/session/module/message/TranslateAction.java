/*
 * Opens the translation screen for an audio message from the long-press menu. It first checks that
 * audio can be played and, for incoming messages, that the attachment has been transferred; a
 * failed check shows a toast instead.
 */
package com.qiyukf.nim.uikit.session.module.message;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.qiyukf.nim.uikit.common.ui.dialog.MenuDialog;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.activity.TranslateFragment;
import com.qiyukf.unicorn.permission.PermissionUtil;
import com.qiyukf.unicorn.util.ToastUtil;

final class TranslateAction implements MenuDialog.OnItemClickListener {
	final MessageListController.ItemEventHandler owner;
	final IMMessage message;

	TranslateAction(MessageListController.ItemEventHandler owner, IMMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onConfirm() {
		int resId;
		if (!PermissionUtil.canPlayAudio()) {
			resId = R.string.ysf_no_permission_play_audio;
		} else if (message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() != AttachStatusEnum.transferred) {
			resId = R.string.ysf_no_permission_download_audio;
		} else {
			// An incoming message that is not yet read is marked read, and the change is saved
			// through MsgService before the screen opens.
			if (message.getStatus() != MsgStatusEnum.read && message.getDirect() == MsgDirectionEnum.In) {
				message.setStatus(MsgStatusEnum.read);
				NIMClient.getService(MsgService.class).updateIMMessageStatus(message, true);
			}
			TranslateFragment translateFragment = TranslateFragment.newInstance(message);
			FragmentManager fragmentManager = owner.controller.session.fragment.getActivity().getSupportFragmentManager();
			View view = owner.controller.session.fragment.getView();
			if (view != null) {
				// The fragment is added to the container holding the session fragment's view, and
				// the session fragment is hidden; the back stack entry lets back restore it. With
				// no view, nothing opens, but the read status is still saved.
				fragmentManager.beginTransaction().add(((ViewGroup) view.getParent()).getId(), translateFragment)
						.hide(owner.controller.session.fragment).addToBackStack(null).commit();
			}
			return;
		}

		ToastUtil.show(resId);
	}
}
