/*
 * On tap, hides the keyboard, then passes the typed phone number, the code and the fragment's
 * agreed flag to its LoginPresenter through registerWithCode. Nothing is sent while the fragment
 * has no presenter.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.presenter.LoginPresenter;
import com.velderex.beauteous.views.SafeClickListener;

/**
 * 点击登录
 *
 */
class LoginSubmitClickListener extends SafeClickListener {

	final QuickLoginFragment fragment;

	LoginSubmitClickListener(QuickLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSafeClick(View v) {
		fragment.hideKeyboard();
		if (fragment.presenter != null) {
			String phone = fragment.phoneInput.getText().toString();
			String code = fragment.codeInput.getText().toString();
			LoginPresenter presenter = (LoginPresenter) fragment.presenter;
			presenter.registerWithCode(phone, code, fragment.agreed);
		}
	}
}
