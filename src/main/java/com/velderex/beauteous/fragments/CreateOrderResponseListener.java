package com.velderex.beauteous.fragments;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.CreateOrderResponse;

/**
 * Success callback for the pay-live order creation. The created order is kept under KEY_ORDER
 * (read again when paying fails) and its pay code is requested.
 */
class CreateOrderResponseListener implements Response.Listener {
    final PayLiveFragment owner;

    CreateOrderResponseListener(PayLiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object object) {
        if (owner.isRemoving()) {
            return;
        }
        owner.closeLoading();
        CreateOrderResponse response = AppUtils.fromJson((String) object, CreateOrderResponse.class);
        if (response.isOk()) {
            OrderObject order = response.getObj();
            owner.getArguments().putSerializable("KEY_ORDER", order);
            owner.sendCreatePayCode(order.getDetailType(), order.getOrderId());
        } else {
            owner.showTip(response.getMessage());
        }
    }
}
