/*
 * A click on this control calls showCancelDialog on the insurance screen.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class SubmitInsuranceClickListener extends SafeClickListener {

    final SubmitInsuranceActivity activity;

    SubmitInsuranceClickListener(SubmitInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.showCancelDialog();
    }

}
