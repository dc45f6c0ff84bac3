/*
 * Handles the related-commodity list reply for a CommodityPresenter. On an ok reply it refills
 * relatedCommodities and passes that list to addRecommendItems. It then marks stockRequested and
 * redraws the view.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.CommodityListResponse;

import java.util.ArrayList;

class CommodityListCallback implements Response.Listener {
    final CommodityPresenter presenter;

    CommodityListCallback(CommodityPresenter commoditypresenter) {
        presenter = commoditypresenter;
    }

    /**
     * Replaces relatedCommodities as a whole, then sets stockRequested and redraws the list. A
     * response that is not ok changes nothing.
     */
    @Override
    public void onResponse(Object response) {
        CommodityListResponse resp = AppUtils.fromJson((String) response, CommodityListResponse.class);
        if (resp.isOk()) {
            ArrayList<CommodityObject> listData = resp.getObj().getListData();
            presenter.relatedCommodities.clear();
            presenter.relatedCommodities.addAll(listData);
            // Called after the refill, so addRecommendItems receives exactly this reply's
            // commodities.
            presenter.addRecommendItems(presenter.relatedCommodities);
            presenter.stockRequested = true;
            if (presenter.view != null) {
                // The redraw is skipped when no view is attached, but the data and stockRequested
                // are still updated.
                presenter.view.refreshList();
            }
        }
    }
}
