package com.velderex.beauteous.activities;

import android.view.View;

/**
 * ProductWebActivity's clickable title opens its menu (the arrow turns) or closes it again.
 */
class TitleClickListener implements View.OnClickListener {

    final ProductWebActivity activity;

    TitleClickListener(ProductWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.expanded) {
            activity.collapse();
        } else {
            activity.expanded = true;
            activity.arrowView.animate().rotation(180);
        }
    }
}
