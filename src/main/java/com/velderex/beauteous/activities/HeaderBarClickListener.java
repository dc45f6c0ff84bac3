package com.velderex.beauteous.activities;

import android.view.View;

/**
 * A tap on ProductWebActivity's header bar closes its title menu.
 */
class HeaderBarClickListener implements View.OnClickListener {

    final ProductWebActivity activity;

    HeaderBarClickListener(ProductWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.collapse();
    }
}
