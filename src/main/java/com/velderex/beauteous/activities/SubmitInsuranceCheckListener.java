/*
 * Re-evaluates the insurance screen's submit state whenever the box is checked or unchecked; the
 * new checked value itself is not used.
 */
package com.velderex.beauteous.activities;

import android.widget.CompoundButton;

class SubmitInsuranceCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SubmitInsuranceActivity activity;

    SubmitInsuranceCheckListener(SubmitInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.refreshSubmitState();
    }
}
