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
        // Hides the keyboard first, then calls submit.
        hostFragment.hideSoftKeyboard();
        hostFragment.submit();
    }
}
