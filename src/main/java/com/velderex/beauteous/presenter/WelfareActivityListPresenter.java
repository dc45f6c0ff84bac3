/*
 * Pages through welfare activities, one list row per activity. sendRequest sends a cancelable
 * request per page and drops the reply when the view has detached. For an attached view it sets
 * the adapter's current time, hides the loading indicator and parses the body. handleResponse sets
 * the adapter time again from the parsed now value, then applies the list or shows an error.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.WelfareAdapter;
import com.velderex.beauteous.controllers.ArticleListCallback;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ecommerce.WelfareActivityObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.request.SSSRequest;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.response.WelfareActivityResponseContent;

import java.util.ArrayList;

public class WelfareActivityListPresenter extends BaseListLoader<WelfareActivityObject,
        LayoutBaseItem> {
    public WelfareActivityListPresenter(Context appContext) {
        super(appContext);
    }
    @Override
    public BaseItemAdapter createAdapter() {
        // Must run before any reply arrives, since both reply paths call welfareAdapter directly.
        welfareAdapter = new WelfareAdapter(context, layoutItems);
        return welfareAdapter;
    }
    @Override
    protected String buildUrl(int page) {
        // Appends the page number directly, so url must already end where the number belongs.
        return  url+ page;
    }

    /**
     * Last now value parsed from a reply, kept even when that reply was not ok.
     */
    private long lastRefreshTime ;
    private WelfareAdapter welfareAdapter;
    @Override
    protected void sendRequest(final int page,final boolean refresh) {
        Request sssRequest=new SSSRequest(context,buildUrl(page),buildParams(page),new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                c.f.b.a_2 sssResponse = (c.f.b.a_2) response;
                ArticleListCallback listView = WelfareActivityListPresenter.this.listView;
                // For a detached view the reply is ignored completely: loading stays visible and
                // nothing is parsed.
                if (listView != null && !listView.isViewDetached()) {
                welfareAdapter.setCurrentTime(sssResponse.b());
                listView.hideLoading();
                // The refresh flag given to sendRequest is passed on unchanged to handleResponse
                // and from there to applyData.
                handleResponse(sssResponse.a(), refresh, page);
                }

            }
        },errorListener);
        // The tag joins contextId with a fixed suffix, so a cancelAll on that tag drops this
        // request.
        sssRequest.setTag(contextId + "REQUEST_CAN_CANCEL_TAG");
        RequestQueueHelper.requestQueue.add(sssRequest);

    }
    @Override
    protected void handleResponse(String response, Boolean refresh, int pageIndex) {
        MDLBaseResponse<WelfareActivityResponseContent> result = AppUtils
                .parseResponse(response,
                        new TypeReference<MDLBaseResponse<WelfareActivityResponseContent>>() {
                        }.getType());
        // Read before the isOk check, so an error reply still moves the adapter's time.
        this.lastRefreshTime=result.getNow();
        welfareAdapter.setCurrentTime(lastRefreshTime);
        if (result.isOk()) {
            applyData(result.getObj().getListData(), refresh, pageIndex);
        } else {
            if (listView != null)
                listView.showError(true, result.getMessage());
        }
    }
    @Override
    protected ArrayList<LayoutBaseItem> toLayoutItems(ArrayList<WelfareActivityObject> items) {
        // Order is kept, with exactly one row per activity and no title rows.
        ArrayList<LayoutBaseItem> layoutItems = new ArrayList<LayoutBaseItem>();
        for (WelfareActivityObject item : items) {
            LayoutBaseItem<WelfareActivityObject> lItem = new LayoutBaseItem<WelfareActivityObject>();
            lItem.setmObject(item);
            layoutItems.add(lItem);
        }
        return layoutItems;
    }

}
