package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class ArticleReportSubmitListener extends SafeClickListener {

    final ArticleReportActivity activity;

    ArticleReportSubmitListener(ArticleReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        // A selectedReason of -1 means no reason was chosen, so the click does nothing. The content is
        // trimmed before sending.
        if (activity.selectedReason != -1) {
            activity.reportPresenter.submitReport(activity.selectedReason, activity.reportGid, activity.contentInput.getText().toString().trim());
        }
    }
}
