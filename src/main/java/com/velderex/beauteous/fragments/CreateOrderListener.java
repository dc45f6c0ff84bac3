/*
 * Handles the server's reply to order creation for SubmitOrderFragment. On success the order is
 * stored in the fragment's arguments and a pay code is requested for it; otherwise the server's
 * message is shown.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.CreateOrderResponse;

/**
 * Success callback for the order creation. The created order's pay code is requested with the
 * chosen pay method.
 */
class CreateOrderListener implements Response.Listener {
    final SubmitOrderFragment owner;

    CreateOrderListener(SubmitOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object object) {
        // A reply that arrives while the fragment is being removed is dropped.
        if (owner.isRemoving()) {
            return;
        }
        owner.closeLoading();
        CreateOrderResponse response = AppUtils.fromJson((String) object, CreateOrderResponse.class);
        if (response.isOk()) {
            OrderObject order = response.getObj();
            owner.getArguments().putSerializable("KEY_ORDER", order);
            // Uses the pay method already chosen on the owner.
            owner.sendCreatePayCode(owner.payMethod, order.getOrderId());
        } else {
            owner.showTip(response.getMessage());
        }
    }
}
