package com.velderex.beauteous.activities;

import android.view.View;

/**
 * The title of the diary detail opens its floor filter menu, or closes it while open.
 */
class BeautifyDetailTitleClickListener implements View.OnClickListener {

    final BeautifyDetailActivity activity;

    BeautifyDetailTitleClickListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateMenuSelector();
    }
}
