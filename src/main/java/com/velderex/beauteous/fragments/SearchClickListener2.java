/*
 * Send-code click handler for the bind-phone screen. It hides the keyboard, then passes the typed
 * text as-is to the owner's presenter, cast to CodeLoginPresenter, to request a login code.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.presenter.CodeLoginPresenter;
import com.velderex.beauteous.views.SafeClickListener;

class SearchClickListener2 extends SafeClickListener {
    final BindPhoneFragment owner;

    SearchClickListener2(BindPhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        owner.hideKeyboard();
        String phone = this.owner.inputEdit.getText().toString();
        ((CodeLoginPresenter) this.owner.presenter).sendLoginCode(phone);
    }
}
