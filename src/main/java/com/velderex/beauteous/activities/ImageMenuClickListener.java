/*
 * Sends the user from PostArticleActivityNew to the note-sending screen for the presenter's group
 * with 3, then closes this screen with its exit animation. It runs through SafeClickListener's
 * onSafeClick hook.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.views.SafeClickListener;

class ImageMenuClickListener extends SafeClickListener {

    final PostArticleActivityNew activity;

    ImageMenuClickListener(PostArticleActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        // Opens the send-note screen for the presenter's board, then closes this screen.
        SNSForwardController.toSendNoteActivity(activity.getActivityContext(), activity.presenter.getGroup(), 3);
        activity.exitWithAnimation();
    }
}
