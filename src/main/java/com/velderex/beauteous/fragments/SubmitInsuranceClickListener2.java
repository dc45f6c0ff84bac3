/*
 * Click handler that opens the insurance submission screen from PayLiveFragment, passing the
 * fragment with its current insurance info and policy product.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.ECForwardController;

class SubmitInsuranceClickListener2 implements View.OnClickListener {

    final PayLiveFragment owner;

    SubmitInsuranceClickListener2(PayLiveFragment payLiveFragment) {
        owner = payLiveFragment;
    }

    @Override
    public void onClick(View view) {
        ECForwardController.toSubmitInsuranceActivity(owner, owner.insuranceInfo, owner.policyProduct);
    }
}
