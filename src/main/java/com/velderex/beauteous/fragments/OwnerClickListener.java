/*
 * Submit handler for the bind-phone screen: hides the keyboard, then passes the typed phone and
 * code to the owner's presenter as a code login.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.presenter.CodeLoginPresenter;
import com.velderex.beauteous.views.SafeClickListener;

 class OwnerClickListener extends SafeClickListener {

        final BindPhoneFragment owner;

        OwnerClickListener(BindPhoneFragment fragment) {
            owner = fragment;
        }

        @Override
        public void onSafeClick(View v) {
            owner.hideKeyboard();

            // Both fields are read at click time, so the latest text is sent.
            String username = owner.inputEdit.getText().toString();
            String password = owner.codeEdit.getText().toString();
            ((CodeLoginPresenter) owner.presenter).loginWithCode(username, password);
        }
    }
