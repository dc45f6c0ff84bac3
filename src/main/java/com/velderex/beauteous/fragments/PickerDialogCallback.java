package com.velderex.beauteous.fragments;

import com.velderex.beauteous.controllers.LoginForwardController;
import com.velderex.beauteous.views.CommonDialog;

/**
 * The post-failed dialog: the left button (重新选择) only closes it so the user can change the
 * post; the right one (切换账号) opens the login page.
 */
class PickerDialogCallback implements CommonDialog.ButtonClickListener {
    final NewRecordFragment fragment;

    PickerDialogCallback(NewRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveClick() {
        LoginForwardController.toLogin(fragment.mActivity);
    }

    @Override
    public void onNegativeClick() {
    }
}
