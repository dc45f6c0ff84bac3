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
        // A reasonId of -1 means no reason was chosen, so the click does nothing. The content is
        // trimmed before sending.
        if (activity.reasonId != -1) {
            activity.reportController.submitReport(activity.articleId, activity.reasonId, activity.contentEdit.getText().toString().trim());
        }
    }
}
