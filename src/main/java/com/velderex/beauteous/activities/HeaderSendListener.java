package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * The note list's send button: the editor for its entry type, for a user who may publish.
 */
class HeaderSendListener extends SafeClickListener {

    final NoteListActivity activity;

    HeaderSendListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        BaseActivity.requestSpeakOut(activity, new PublishListener() {
            @Override
            public void onPublish() {
                activity.startPublish();
            }
        });
    }
}
