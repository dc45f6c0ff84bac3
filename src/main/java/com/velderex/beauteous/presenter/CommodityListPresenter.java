/*
 * Loads commodities page by page and turns them into rows for CommodityListAdapter2. sendRequest
 * builds the URL and query for a page and passes a successful response to handleResponse.
 * handleResponse either resets or extends the shared items and layoutItems lists and updates the
 * view's loading, empty and has-more state. The dedup recorder is cleared whenever the list is
 * reset. createAdapter must run before the first response arrives, because the response listener
 * calls the adapter.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.CommodityListAdapter2;
import com.velderex.beauteous.controllers.CommodityDeduplicator;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.CommodityLayoutItem;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.request.ListRequest;
import com.velderex.beauteous.response.CommodityListResponse;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import lib.paging.model.PageResult;

import java.util.ArrayList;
import java.util.HashMap;

public class CommodityListPresenter extends BaseListLoader<CommodityObject, CommodityLayoutItem> {
    /**
     * Keeps a record of commodities already seen across appended pages. handleResponse clears it
     * whenever the list is replaced.
     */
    protected CommodityDeduplicator recorder = new CommodityDeduplicator();
    private CommodityListAdapter2 adapter;

    public CommodityListPresenter(Context context) {
        super(context);
    }


    @Override
    protected HashMap<String, String> buildParams(int pageNumber) {
        // Copies the caller's params so that adding key and pn never changes the stored map. For
        // example, searchTag "lipstick" with page 2 gives key=<url-encoded tag> and pn=2, plus
        // every entry from params.
        HashMap<String, String> p = new HashMap<String, String>();
        if (params != null) {
            p.putAll(params);
        }
        if (!TextUtils.isEmpty(searchTag)) {
            p.put("key", DeviceInfoUtils.urlEncode(searchTag));
        }
        p.put("pn", String.valueOf(pageNumber));
        return p;
    }

    public void removeByStockIds(ArrayList<Long> removalIds) {
        // A nested scan compares each loaded item against every id to remove. The matches are
        // gathered first and removed afterwards, so items is never changed while it is being
        // iterated.
        ArrayList<CommodityObject> removedItems = new ArrayList<CommodityObject>();
        for (CommodityObject item : items) {
            for (Long id : removalIds) {
                if (id == item.getStockId()) {
                    removedItems.add(item);
                }
            }
        }
        if (!removedItems.isEmpty()) {
            items.removeAll(removedItems);
            // The rows are rebuilt from the whole remaining items list rather than patched, so
            // layoutItems stays one row per item.
            ArrayList<CommodityLayoutItem> layoutItemList = toLayoutItems(items);
            layoutItems.clear();
            layoutItems.addAll(layoutItemList);
            
            // The view is only updated when something was removed. Removing the last item shows
            // empty state 1.
            if(listView != null){
                listView.hideLoading();
                if(items.isEmpty()){
                    listView.showEmptyView();
                    listView.showEmptyState(1);
                }
            }
        }
    }

    @Override
    protected String buildUrl(int pageNumber) {
        // The page number is appended directly to the base url. For example, a url ending in "pg="
        // with page 3 gives "pg=3".
        return url + pageNumber;
    }

    @Override
    public void setParams(HashMap<String, String> params2) {
        if(params!=null){
            params.clear();
        }
        params.putAll(params2);
    }
    @Override
    protected void sendRequest(final int pageNumber, final boolean isPull) {
        Response.Listener listener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                PageResult r = (PageResult) response;
                // A response that arrives after the view has gone, or has been detached, is
                // dropped, and the lists are left unchanged.
                if (listView != null && !listView.isViewDetached()) {
                    listView.showLoading();
                    // The screen config from the paged result is given to the adapter before the
                    // rows are built from the response body.
                    adapter.setStableId(r.getScreenConfig());
                    handleResponse(r.getResponse(), isPull, pageNumber);
                }
            }
        };
        final Context ctx = context;
        String url = buildUrl(pageNumber);
        ListRequest request = new ListRequest(ctx, url, buildParams(pageNumber), listener, errorListener);
        // The tag is based on contextId, so all list requests from the same context can be
        // cancelled together.
        request.setTag(contextId + "REQUEST_CAN_CANCEL_TAG");
        RequestQueueHelper.requestQueue.add(request);
    }


    @Override
    public BaseItemAdapter createAdapter() {
        adapter = new CommodityListAdapter2(context, layoutItems);
        return adapter;
    }

    @Override
    protected void handleResponse(String response, Boolean isPull, int pageNumber) {
        CommodityListResponse result = AppUtils.fromJson(response, CommodityListResponse.class);
        if (result != null && result.isOk()) {
            ArrayList<CommodityObject> resultList = result.getObj().getListData();
            // When isPull is false, the result replaces the list. The items, the rows and the
            // dedup record are all cleared before the new page is applied.
            if (!isPull) {
                items.clear();
                layoutItems.clear();
                recorder.clearSeen();
            }
            // Empty state appears only when nothing is loaded and the page is empty. An empty page
            // after earlier data goes to the else branch and just sets hasMore to false.
            if (items.isEmpty() && resultList.size() == 0) {
                if (listView != null) {
                    hasMore = false;
                    listView.hideLoading();
                    listView.showEmptyView();
                    listView.showEmptyState(1);
                }
            } else {
                if (listView != null) {
                    listView.showLoading();
                }
                this.pageNumber = pageNumber;
                // hasMore depends only on whether this page returned anything, so paging stops at
                // the first empty page.
                hasMore = resultList.size() > 0 ? true : false;
                ArrayList<CommodityObject> pull = items;
                // The recorder runs on resultList before that list is appended and turned into
                // rows, so items and layoutItems both receive the same filtered list.
                recorder.filterNewCommodities(resultList);
                pull.addAll(resultList);
                ArrayList<CommodityLayoutItem> layoutItemList = toLayoutItems(resultList);
                layoutItems.addAll(layoutItemList);
                
                if (listView != null) {
                    listView.setHasMore(hasMore);
                    listView.hideLoading();
                }
            }
        } else {
            if (listView != null) {
                listView.showError(true, result.getMessage());
            }
        }
    }

    @Override
    protected ArrayList<CommodityLayoutItem> toLayoutItems(ArrayList<CommodityObject> resultList) {
        // Every commodity row uses type 1.
        ArrayList result = new ArrayList<CommodityLayoutItem>();
        for (CommodityObject object : resultList) {
            LayoutBaseItem<CommodityObject> item = new CommodityLayoutItem();
            item.setType(1);
            item.setmObject(object);
            result.add(item);
        }
        return result;
    }
}
