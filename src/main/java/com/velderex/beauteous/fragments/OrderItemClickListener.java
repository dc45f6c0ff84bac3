/*
 * Opens the order detail screen for a tapped row of the voucher list, reading the order from the
 * presenter's voucher list.
 */
package com.velderex.beauteous.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.views.XListView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final VoucherListFragment owner;

    OrderItemClickListener(VoucherListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long identifier) {
        XListView listView = this.owner.listView;
        // Taps are ignored while the list reports that it is loading.
        if (listView != null && listView.isLoading()) {
            return;
        }

        // Row positions include header views, so subtracting the header count turns a position
        // into a data index; with one header, position 3 reads voucher 2.
        OrderObject order = (OrderObject) owner.presenter.getVouchers()
                .get(position - owner.listView.getHeaderViewsCount());
        ECForwardController.toOrderDetail(owner.mActivity,
                order.getOrderId(),
                order.getStatus(), false);
    }
}
