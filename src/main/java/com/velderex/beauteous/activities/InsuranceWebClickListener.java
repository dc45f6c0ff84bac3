/*
 * Opens the insurance agreement page in the in-app web activity, reading its address from ApiUrls
 * on each click.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.views.SafeClickListener;

class InsuranceWebClickListener extends SafeClickListener {

    final SubmitInsuranceActivity activity;

    InsuranceWebClickListener(SubmitInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        BaseForwardController.toMDLWebActivity(activity, ApiUrls.getInsuranceAgreementUrl());
    }
}
