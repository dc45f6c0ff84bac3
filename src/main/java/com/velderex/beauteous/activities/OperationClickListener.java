package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.views.SafeClickListener;

class OperationClickListener extends SafeClickListener {

    final PostArticleActivityNew activity;

    OperationClickListener(PostArticleActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // Opens a new diary (its operation first) for the presenter's board, then closes this
        // screen.
        SNSForwardController.toPublishBeautify(activity.getActivityContext(), activity.presenter.getGroup());
        activity.exitWithAnimation();
    }
}
