package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/** Back of a record added to a diary: the editor's own back handling. */
class RecordBackListener extends SafeClickListener {

    final PublishBeautifyActivityNew activity;

    RecordBackListener(PublishBeautifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
