/*
 * Submit action on the coupon exchange screen: an empty code input shows the exchange_code_empty
 * tip, and any other input starts the exchange request on the owner fragment.
 */
package com.velderex.beauteous.fragments;

import android.text.TextUtils;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.SafeClickListener;

class SearchClickListener extends SafeClickListener {
    final ExchangeCouponFragment owner;

    SearchClickListener(ExchangeCouponFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        if (TextUtils.isEmpty(owner.codeInput.getText().toString())) {
            owner.showTip(R.string.exchange_code_empty);
        } else {
            owner.requestExchange();
        }
    }
}
