package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class RetryClickListener extends SafeClickListener {
    final QuickLoginFragment hostFragment;

    RetryClickListener(QuickLoginFragment owner) {
        super();
        hostFragment = owner;
    }

    @Override
    public void onSafeClick(View v) {
        // Only hides the keyboard and shows a loading tip; no request is sent from here.
        hostFragment.hideSoftKeyboard();
        hostFragment.showLoadingTip(hostFragment.getString(2131427789));
    }
}
