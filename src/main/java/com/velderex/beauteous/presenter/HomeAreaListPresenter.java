/*
 * Loads pages of home area cards and turns each page into card layout items inside handleResponse
 * rather than through toLayoutItems. The page number is appended to the base url. The request
 * parameters add the viewer's province and city codes when both can be matched, plus the effect id
 * read from the arguments. A fresh load replaces both lists, while a load-more appends to them.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.HomeCardAdapter;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.listitem.HomeCardLayoutItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.HomeAreaResponse;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeAreaListPresenter extends BaseListLoader<BlockItemObject, HomeCardLayoutItem> {

    private long effectId;

    public HomeAreaListPresenter(Context context) {
        super(context);
    }

    @Override
    protected String buildUrl(int page) {
        return this.url + page;
    }

    @Override
    public BaseItemAdapter createAdapter() {
        return new HomeCardAdapter(context, layoutItems);
    }

    @Override
    protected void handleResponse(String response, Boolean isLoadMore, int page) {
        HomeAreaResponse resp = AppUtils.fromJson(response, HomeAreaResponse.class);
        if (resp.isOk()) {
            ArrayList<BlockItemObject> listData = resp.getObj().getListData();
            //非加载更多时清空已有数据
            if (!isLoadMore) {
                items.clear();
                layoutItems.clear();
            }

            if (items.isEmpty() && listData.size() == 0) {
                if (listView != null) {
                    listView.stopRefreshing();
                    listView.showEmptyView();
                    listView.showEmptyState(1);
                }
            } else {
                if (listView != null) {
                    listView.showLoading();
                }
                pageNumber = page;
                hasMore = listData.size() > 0 ? true : false;
                items.addAll(listData);

                ArrayList<HomeCardLayoutItem> cardItems = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    HomeCardLayoutItem cardItem = new HomeCardLayoutItem();
                    cardItem.setShowTopMargin(!isLoadMore && i == 0);
                    cardItem.setmObject(listData.get(i));
                    cardItems.add(cardItem);
                }
                layoutItems.addAll(cardItems);

                if (listView != null) {
                    listView.setHasMore(hasMore);
                    listView.stopRefreshing();
                }
            }
        } else {
            if (listView != null)
                listView.showError(true, resp.getMessage());
        }
    }

    @Override
    protected HashMap<String, String> buildParams(int page) {
        HashMap<String, String> params = new HashMap();

        MDLLocationInfo location = AppHelper.loadLocationInfo(context);
        if (location != null) {
            String province = location.getProvince();
            String city = location.getCity();
            String provinceCode = "";
            String cityCode = "";
            if (!TextUtils.isEmpty(province)) {
                // The city is matched only after a province code is found. Both codes must be
                // non-empty before either is sent, so a partial match adds neither.
                provinceCode = HomeDataController.findMatchingProvince(province, context);
                if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(city)) {
                    cityCode = HomeDataController.findMatchingCity(city, context);
                }
            }
            if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
                params.put("province", DeviceInfoUtils.urlEncode(provinceCode));
                params.put("city", DeviceInfoUtils.urlEncode(cityCode));
            }
        }

        // -1 is the default when the arguments hold no effectId, and in that case the parameter is
        // left out.
        if (effectId != -1) {
            params.put("effectId", String.valueOf(effectId));
        }

        return params;
    }

    @Override
    protected void onArgumentsRead(Bundle args) {
        effectId = args.getLong("effectId", -1);
    }

    /**
     * Returns null, because handleResponse builds the card items itself.
     */
    @Override
    protected ArrayList<HomeCardLayoutItem> toLayoutItems(ArrayList<BlockItemObject> objects) {
        return null;
    }

}
