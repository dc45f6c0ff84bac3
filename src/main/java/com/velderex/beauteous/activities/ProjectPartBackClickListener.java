/*
 * A tap finishes ProjectPartActivity directly instead of calling onBackPressed, so any back
 * handling in the activity is skipped.
 */
package com.velderex.beauteous.activities;

import android.view.View;

/**
 * Back button of the project part's diaries.
 */
class ProjectPartBackClickListener implements View.OnClickListener {

    final ProjectPartActivity activity;

    ProjectPartBackClickListener(ProjectPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
