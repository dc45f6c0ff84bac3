/*
 * Handles the commodity page reply for an IndexPresenter. Replies are dropped while no listener is
 * set or the listener is busy. An ok reply replaces the commodities and then chains
 * requestNearAgents. A non-ok reply goes to onLoadError.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.CommodityListResponseContent;
import com.velderex.beauteous.response.MDLBaseResponse;

import java.util.ArrayList;

class CommodityPageCallback implements Response.Listener {
    final IndexPresenter presenter;

    CommodityPageCallback(IndexPresenter indexpresenter) {
        presenter = indexpresenter;
    }

    @Override
    public void onResponse(Object response) {
        // A dropped reply leaves commodities untouched and starts no near-agent request.
        if (presenter.listener == null || presenter.listener.isBusy())
            return;
        MDLBaseResponse<CommodityListResponseContent> result = AppUtils
                .parseResponse((String) response,
                        new CommodityListTypeToken(this).getType());

        if (result.isOk()) {
            ArrayList<CommodityObject> listData = result
                    .getObj().getListData();
            // Cleared even when the page is empty, so an empty reply leaves no stale commodities.
            presenter.commodities.clear();
            if (!listData.isEmpty()) {
                presenter.commodities.addAll(listData);
            }
            // Runs after commodities is refilled, including when it is empty, so the next request
            // sees this reply's data.
            presenter.requestNearAgents();
        } else if (presenter.listener != null) {
            presenter.listener.onLoadError(true, result.getMessage());
        }
    }
}
