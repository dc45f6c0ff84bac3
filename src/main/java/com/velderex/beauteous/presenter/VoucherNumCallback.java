/*
 * Handles the voucher count reply for MinePresenter. An ok reply's unconsumed count is formatted
 * into the owner's header tip, and the menu items are rebuilt with the current user info. Replies
 * are ignored while the owner has no listener, and failed replies change nothing.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.VoucherNumResponse;

class VoucherNumCallback implements Response.Listener {

    final MinePresenter owner;

    VoucherNumCallback(MinePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final Object o) {
        String response = (String) o;
        if (null == owner.listener) {
            return;
        }
        VoucherNumResponse voucherNumResponse = AppUtils.fromJson(response, VoucherNumResponse.class);
        if (voucherNumResponse.isOk()) {
            //更新服务数量 剩余可用服务
            int count = voucherNumResponse.getObj().getUnConsumed();
            owner.headerTip = owner.formatCount(count);
            owner.updateMenuItems(owner.getUserInfo());
        }
    }
}
