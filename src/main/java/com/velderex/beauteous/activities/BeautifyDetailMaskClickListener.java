package com.velderex.beauteous.activities;

import android.view.View;

/**
 * A tap on the mask under the open filter menu closes the menu.
 */
class BeautifyDetailMaskClickListener implements View.OnClickListener {

    final BeautifyDetailActivity activity;

    BeautifyDetailMaskClickListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.menuOpened) {
            activity.updateMenuSelector();
        }
    }
}
