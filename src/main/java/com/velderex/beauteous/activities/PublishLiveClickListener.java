/*
 * Starts the note editor for a new entry in the diary shown on the sequence screen.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.views.SafeClickListener;

/**
 * The owner's button on a diary's sequence: a new day's article in this diary.
 */
class PublishLiveClickListener extends SafeClickListener {

    final BeautifySequenceActivity activity;

    PublishLiveClickListener(BeautifySequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        // A fresh ArticleGroupObject carries only the gid of the shown diary's group, and no other
        // field of the group is copied.
        ArticleGroupObject group = new ArticleGroupObject();
        group.setGid(activity.sequence.getGroup().getGid());
        SNSForwardController.toSendNoteActivityByGroupId(activity, group, 1, 0);
    }
}
