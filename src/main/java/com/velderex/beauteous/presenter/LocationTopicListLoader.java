/*
 * Loads paged topic blocks for the user's region. The province and city are read once in the
 * constructor, with a fixed default pair when no location is stored, and are sent with every page
 * request; the page number goes only into the URL. Replies are decoded into blocks and passed to
 * the shared applyData. Each block becomes a plain layout row for a block list adapter.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.BlockListAdapter;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.response.TopicResponseContent;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class LocationTopicListLoader extends BaseListLoader<BlockItemObject, LayoutBaseItem> {

    private String province;
    private String city;

    public LocationTopicListLoader(Context context) {
        super(context);

        // The location is captured only here, so later location changes do not reach this loader.
        MDLLocationInfo locationInfo = AppHelper.loadLocationInfo(context);
        if (null == locationInfo) {
            province = "广东";
            city = "广州";
        } else {
            province = locationInfo.getProvince();
            city = locationInfo.getCity();
        }
    }

    @Override
    protected String buildUrl(int pn) {
        // The page is appended to the URL: ".../topics/" with page 3 gives ".../topics/3".
        return this.url + pn;
    }

    @Override
    public BaseItemAdapter createAdapter() {
        BlockListAdapter adapter = new BlockListAdapter(context, layoutItems);
        return adapter;
    }

    @Override
    protected void handleResponse(String jsonString, Boolean isLoadMore, int pageNumber) {
        // The anonymous TypeReference subclass keeps the generic argument, so the parser knows obj
        // is a TopicResponseContent.
        Type type = new TypeReference<MDLBaseResponse<TopicResponseContent>>() {
        }.getType();

        MDLBaseResponse<TopicResponseContent> response = AppUtils.parseResponse(jsonString, type);
        if (response.isOk()) {
            ArrayList<BlockItemObject> incomingArticles = response.getObj().getListData();
            this.applyData(incomingArticles, isLoadMore, pageNumber);
        } else {
            if (null != this.listView) {
                listView.showError(true, response.getMessage());
            }
        }
    }

    @Override
    protected HashMap<String, String> buildParams(int pageNumber) {
        // Replaces the base parameters entirely: no pn, no stored params and no search tag. Both
        // values are URL-encoded.
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("province", DeviceInfoUtils.urlEncode(province));
        params.put("city", DeviceInfoUtils.urlEncode(city));

        return params;
    }

    @Override
    protected ArrayList<LayoutBaseItem> toLayoutItems(ArrayList<BlockItemObject> items) {
        ArrayList<LayoutBaseItem> results = new ArrayList<LayoutBaseItem>();
        // Each block becomes one row of the base layout type that holds the block.
        for (BlockItemObject block : items) {
            LayoutBaseItem layoutItem = new LayoutBaseItem<BlockItemObject>();
            layoutItem.setmObject(block);
            results.add(layoutItem);
        }
        return results;
    }
}
