package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.fragments.ProductTabFragment;
import com.velderex.beauteous.views.SafeClickListener;

/**
 * ProductTabListActivity's back button once its tabs show: the tabs are removed and the screen
 * closes.
 */
class TabFragmentListener extends SafeClickListener {

    TabFragmentListener(ProductTabListActivity activity, ProductTabFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    final ProductTabListActivity activity;
    final ProductTabFragment fragment;

    @Override
    public void onSafeClick(View v) {
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        activity.finish();
    }
}
