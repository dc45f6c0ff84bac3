package com.velderex.beauteous.activities;

import android.view.View;

/**
 * The filter menu's items: all floors, or only the owner's; the menu closes and the floors load
 * again from the first page.
 */
class BeautifyDetailMenuClickListener implements View.OnClickListener {

    final BeautifyDetailActivity activity;

    BeautifyDetailMenuClickListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.filterType = view.getId() == com.velderex.beauteous.R.id.menu2 ? 1 : 0;
        activity.updateMenuSelector();
        activity.loadFloors(false);
    }
}
