/*
 * Any click on the attached view collapses the tag detail.
 */
package com.velderex.beauteous.activities;

import android.view.View;

class TagDetailClickListener implements View.OnClickListener {

    final TagDetailActivity activity;

    TagDetailClickListener(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.collapseDetail();
    }
}
