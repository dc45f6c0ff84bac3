/*
 * Submit button handler for SubmitReturnStep2Fragment that shows a confirm dialog with the
 * fragment's current province and city, handing the choice to an AddressSelectedListener bound to
 * the same fragment.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.views.SafeClickListener;

class SubmitClickListener extends SafeClickListener {

    final SubmitReturnStep2Fragment owner;

    SubmitClickListener(SubmitReturnStep2Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        AppHelper.showConfirmChoiceDialog(owner.mActivity, owner.province, owner.city, new AddressSelectedListener(this.owner));
    }
}
