/*
 * Base for fragments that pair with a request presenter. onCreate builds the presenter through the
 * subclass's createPresenter. The presenter's request-start and request-end callbacks then drive
 * the beginCountdown and stopCountdown hooks, which are empty here for subclasses to fill. The
 * class also holds shared UI helpers for a tip dialog, tips, animated finishing and hiding the
 * keyboard.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.velderex.beauteous.controllers.CountdownController;
import com.velderex.beauteous.presenter.BaseRequestPresenter;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;

public abstract class BaseMvpFragment <T extends BaseRequestPresenter>
        extends BaseHeaderFragment
		implements BaseRequestPresenter.PresenterView {
	protected T presenter;
    protected CountdownController controller;

    @Override
    public void beginCountdown() {

    }

    /**
     * A request start begins the countdown and its end stops it.
     */
    @Override
    public void onRequestStart() {
        beginCountdown();
    }

    @Override
    public void onRequestEnd() {
        stopCountdown();
    }

    public void showDialog(String message) {
        CommonDialog dialog = new CommonDialog(mActivity, R.style.mdlCommonDialogStyle, 0);
        dialog.setTexts(getString(R.string.dialog_title_tip), message,
                getString(R.string.dialog_btn_known), "");
        dialog.show();
    }

    public void showTipMessage(String tip){
        showTip(tip);
    }

    public void showTipResource(int resId) {
        showTip(resId);
    }

    @Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = createPresenter(mActivity);
	}

	@Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any running countdown once the view is gone, so a timer stops updating views of
        // a layout that no longer exists.
        stopCountdown();
    }

    @Override
    public void stopCountdown() {

    }

	@Override
	public void onPause() {

        super.onPause();
		hideKeyboard();
	}


	protected void finishWithAnimation() {
		if(mActivity != null) {
			mActivity.finish();
			mActivity.overridePendingTransition(R.anim.scale_in, R.anim.move_out_right);
		}
	}

	protected void hideKeyboard() {
		// The keyboard is released through the currently focused view; with no focused view there
		// is nothing to hide.
		View focusView = mActivity.getCurrentFocus();
		if (focusView != null) {
			InputViewUtils.hideKeyboard(mActivity, focusView);
		}
	}

	protected abstract T createPresenter(Activity a);




}
