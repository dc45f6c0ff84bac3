/*
 * Routes a tap on the add button to the comment input screen's static picture-source dialog,
 * passing this listener's activity.
 */
package com.velderex.beauteous.activities;

import android.view.View;

/**
 * The picture strip's add button: camera or photos.
 */
class AddPicClickListener implements View.OnClickListener {

    final CommentInputActivity activity;

    AddPicClickListener(CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommentInputActivity.showPicSourceDialog(activity);
    }
}
