/*
 * Resends a message when the dialog's positive button is pressed. The message is reset to sending
 * and moved to the end of the activity's message list, and the displayed items are rebuilt from
 * the whole list. Text then goes straight to sendMessage, while an image is uploaded first and
 * sent only if the upload returns a result. The negative button does nothing.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.controllers.PrivicyTimeline;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.PrivicyMsgObject;
import com.velderex.beauteous.datamodels.listitem.PrivicyDetailItem;
import com.velderex.beauteous.upload.SinglePicUploadTask;
import com.velderex.beauteous.views.CommonDialog;

class PrivicyDetailSendCallback implements CommonDialog.ButtonClickListener {

    final PrivicyDetailActivity activity;
    final PrivicyDetailItem item;

    PrivicyDetailSendCallback(PrivicyDetailActivity activity, PrivicyDetailItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onPositiveClick() {
        PrivicyMsgObject message = item.getObject();
        // Creation time is stored in whole seconds, so 12345 ms becomes 12.
        message.setCreateTime(System.currentTimeMillis() / 1000);
        message.setSendFail(false);
        message.setSending(true);
        // Removing and then adding moves the message to the end of the list; if it was not there,
        // it is only appended.
        activity.messages.remove(message);
        activity.messages.add(message);
        PrivicyTimeline.clearTimes();
        activity.items.clear();
        activity.items.addAll(PrivicyTimeline.buildTimeline(activity.messages, activity.context));
        activity.adapter.notifyDataSetChanged();
        // Selecting count - 1 scrolls to the last row of the rebuilt list.
        activity.listView.setSelection(activity.adapter.getCount() - 1);
        if (item.getObject().getType() == 1) {
            activity.sendMessage(1, null, item.getObject().getContent(), item);
        } else {
            SinglePicUploadTask task = new SinglePicUploadTask(activity.context, item.getObject().getmImageBean().getImagePath());
            task.setCallback(new SinglePicUploadTask.PicCallback() {
                @Override
                public void onResult(PicObject info) {
                    // A null upload result marks the message failed and no longer sending, then
                    // redraws the list.
                    if (info != null) {
                        activity.sendMessage(2, info, null, item);
                    } else {
                        item.getObject().setSendFail(true);
                        item.getObject().setSending(false);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            });
            task.start(new Void[0]);
        }
    }

    @Override
    public void onNegativeClick() {

    }
}
