/*
 * On the quick-login screen, a tap makes the host fragment hide the keyboard and then call
 * showShareDialog with its login-wait string; no state is checked before the dialog is shown.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.SafeClickListener;

class RetryClickListener extends SafeClickListener {
    final QuickLoginFragment hostFragment;

    RetryClickListener(QuickLoginFragment owner) {
        super();
        hostFragment = owner;
    }

    @Override
    public void onSafeClick(View v) {
        // Hides the keyboard and opens the third-party login sheet.
        hostFragment.hideKeyboard();
        hostFragment.showShareDialog(hostFragment.getString(R.string.login_please_wait));
    }
}
