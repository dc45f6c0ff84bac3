/*
 * Supplies the coupon-specific parts of a paged list loader: the URL for a page, a status filter
 * taken from requestType, parsing of the JSON reply, and conversion of each coupon into a layout
 * item whose view type follows its status. Parsed coupons go to applyData along with the refresh
 * flag and page number. A reply that is not ok shows its message through listView, if one is
 * attached.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.CouponAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.datamodels.listitem.CouponLayoutItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.CouponListResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class CouponListPresenter extends BaseListLoader<CouponObject, CouponLayoutItem> {

    public CouponListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(final String response,
                                  Boolean refresh,
                                  int page) {
        CouponListResponse couponListResponse = AppUtils.fromJson(response, CouponListResponse.class);
        if (couponListResponse.isOk()) {
            ArrayList<CouponObject> coupons = couponListResponse.getObj().getListData();
            applyData(coupons, refresh, page);
        } else if (null != listView) {
            listView.showError(true, couponListResponse.getMessage());
        }
    }

    @Override
    public BaseItemAdapter createAdapter() {
        return new CouponAdapter(context, layoutItems);
    }

    /**
     * Returns null for a position at or past the end of items; for example, position 5 with 5
     * items gives null.
     */
    public CouponObject getCoupon(int position) {
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    protected HashMap<String, String> buildParams(int page) {
        HashMap<String, String> params = new HashMap<>();
        // The only parameter is requestType as text; the page number is not sent here because
        // buildUrl puts it into the URL.
        params.put("status", requestType + "");
        return params;
    }

    @Override
    protected ArrayList<CouponLayoutItem> toLayoutItems(ArrayList<CouponObject> data) {
        ArrayList<CouponLayoutItem> list = new ArrayList<>();
        for (CouponObject coupon : data) {
            CouponLayoutItem item = new CouponLayoutItem();
            // Status -1 maps to view type 1 and status 0 to view type 0; every other status, such
            // as 1 or 2, maps to view type 2.
            if (coupon.getStatus() == -1) {
                item.setType(1);
            } else if (coupon.getStatus() == 0) {
                item.setType(0);
            } else {
                item.setType(2);
            }
            item.setmObject(coupon);
            list.add(item);
        }
        return list;
    }

    @Override
    public String buildUrl(int page) {
        return ApiUrls.ShopApiUrls.getMyCouponsUrl(page);
    }
}
