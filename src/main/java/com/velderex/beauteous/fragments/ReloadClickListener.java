package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class ReloadClickListener extends SafeClickListener {
    final QuickLoginFragment hostFragment;

    ReloadClickListener(QuickLoginFragment owner) {
        super();
        hostFragment = owner;
    }

    @Override
    public void onSafeClick(View v) {
        // The verify-code tip asks for a code again, the same way the send-code button does.
        hostFragment.hideKeyboard();
        hostFragment.sendCodeListener.onClick(v);
    }
}
