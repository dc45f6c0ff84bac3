package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * Toggles the city panel of the buy tab: a tap closes it when it is open, and otherwise opens it
 * with the current city selected and the mall's areas to choose from.
 */
class SelectCityClickListener extends SafeClickListener {

    final PurchaseFragment fragment;

    SelectCityClickListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        if (fragment.expanded) {
            fragment.hideCityPanel();
            return;
        }
        fragment.showCityPanel(fragment.selectedItem, fragment.cityDataManager.buildAreaItems());
    }
}
