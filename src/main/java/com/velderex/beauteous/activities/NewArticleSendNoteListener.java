/*
 * Opens the send-note screen for the presenter's current group with the value 3, then closes this
 * screen with a fade.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.views.SafeClickListener;

class NewArticleSendNoteListener extends SafeClickListener {

    final NewArticleActivity activity;

    NewArticleSendNoteListener(NewArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        SNSForwardController.toSendNoteActivity(activity.getActivityContext(), activity.presenter.getGroup(), 3);
        activity.closeWithFade();
    }
}
