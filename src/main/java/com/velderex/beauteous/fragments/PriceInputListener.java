/*
 * When the price edit text settles, compares the entered price with the order price in
 * PayLiveFragment's arguments and, if they differ, reapplies coupon selection and rechecks the
 * price.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;

import com.velderex.beauteous.views.ECPriceInputEditText;

class PriceInputListener implements ECPriceInputEditText.OnPriceSettledListener {

    final PayLiveFragment owner;

    PriceInputListener(PayLiveFragment payLiveFragment) {
        owner = payLiveFragment;
    }

    @Override
    public void onPriceSettled() {
        double price = owner.getInputPrice();
        // A negative input skips the comparison; the price display is refreshed in either case.
        if (price >= 0) {
            Bundle args = owner.getArguments();
            double productPrice = args.getDouble("KEY_ORDER_PRICE", 0.0d);
            if (price != productPrice) {
                owner.onCouponSelected();
                owner.checkOrderPrice();
            }
        }
        owner.refreshPriceDisplay();
    }
}
