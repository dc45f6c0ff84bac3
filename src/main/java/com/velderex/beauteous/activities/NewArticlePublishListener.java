/*
 * Opens the publish screen for the presenter's current group, starting it from the activity
 * context before this screen closes with a fade.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.views.SafeClickListener;

class NewArticlePublishListener extends SafeClickListener {

    final NewArticleActivity activity;

    NewArticlePublishListener(NewArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        SNSForwardController.toPublishBeautify(activity.getActivityContext(), activity.presenter.getGroup());
        activity.closeWithFade();
    }
}
