/*
 * Volley success listener for the second return-submission step that parses the JSON reply into a
 * BasicResponse for the given order. On success it shows a tip, dispatches the order id through
 * ListenerRegistry with the value 2 and finishes the activity. A -710 code opens the cancel dialog
 * with the server message; any other failure shows that message as a tip.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.Response;
import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;

class OrderCallback implements Response.Listener {
    final SubmitReturnStep2Fragment owner;
    final OrderObject order;

    OrderCallback(SubmitReturnStep2Fragment fragment, OrderObject object) {
        this.owner = fragment;
        this.order = object;
    }

    @Override
    public void onResponse(Object object) {
        String json = (String)object;
        // Nothing is touched once the fragment is being removed.
        if (owner.isRemoving()) {
            return;
        }
        owner.closeLoading();
        BasicResponse br = AppUtils.fromJson(json, BasicResponse.class);
        if (br.isOk()) {
            owner.showTip(R.string.return_submit_success);
            ListenerRegistry.dispatchText(2,
                    order.getOrderId());
            owner.mActivity.finish();
            return;
        }
        if (br.getCode() == -710) {
            owner.showCancelDialog(br.getMessage());
        } else {
            owner.showTip(br.getMessage());
        }
    }
}
