/*
 * Retry for the doctor list: hides the no-data view, then starts an immediate list refresh.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class DoctorListRetryListener extends SafeClickListener {

    final DoctorListActivity activity;

    DoctorListRetryListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        // INVISIBLE keeps the view's layout space while the refresh runs.
        activity.noDataView.setVisibility(View.INVISIBLE);
        activity.listView.refreshNow();
    }
}
