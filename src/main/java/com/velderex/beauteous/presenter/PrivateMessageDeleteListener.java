/*
 * Handles the choice made in a private-message dialog for one conversation. The first option
 * deletes the conversation when a listener is set and the network is up. It sends the delete
 * request and updates the local list at once, without waiting for the server's answer.
 */
package com.velderex.beauteous.presenter;

import android.content.DialogInterface;

import com.velderex.beauteous.datamodels.DialogPrvmsgsObject;
import com.velderex.beauteous.utils.AppUtils;

class PrivateMessageDeleteListener implements DialogInterface.OnClickListener {
    
    final DialogMsgPresenter owner;
    final DialogPrvmsgsObject message;

    PrivateMessageDeleteListener(DialogMsgPresenter presenter, DialogPrvmsgsObject message) {
        this.owner = presenter;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0 && owner.listener != null) {
            if (!AppUtils.isNetworkAvailable(owner.context)) {
                owner.listener.showError(false);
                return;
            }

            String dialogId = message.getDialogId();
            long uid = message.getToUserid();

            //1.提交服务器请求
            owner.deleteDialog(dialogId, uid);

            //2.刷新本地对话列表
            owner.dialogPrvmsgs.remove(message);
            // items is cleared and rebuilt from both source lists, and when nothing remains the
            // no-data tip is shown.
            owner.items.clear();
            owner.buildItems(owner.dialogMsgs, owner.dialogPrvmsgs);
            if (owner.items.isEmpty()) {
                owner.listener.finishLoading();
                owner.listener.showNoDataTip(1);
            }
            owner.listener.refreshAdapter();
        }
    }
}
