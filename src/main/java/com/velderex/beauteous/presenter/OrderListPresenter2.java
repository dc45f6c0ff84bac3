/*
 * Pages through a list of orders with the base list loader, replacing its request step so it also
 * tracks an order id. sendRequest posts the stored params to url + "/" + page. On success it
 * records the order id from the response wrapper, notifies the OrderIdListener, and then hands the
 * body string to handleResponse. handleResponse parses the order list content and merges it into
 * items and layoutItems.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.OrderListAdapter3;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.request.ParamsRequest;
import com.velderex.beauteous.response.FriendsOrderListContent;
import com.velderex.beauteous.response.MDLBaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderListPresenter2 extends BaseListLoader<OrderObject, LayoutBaseItem<OrderObject>> {

    /**
     * Stays -1 until the first successful response supplies an id.
     */
    private long orderId = -1;

    private OrderListPresenter.OrderIdListener listener;

    public OrderListPresenter2(Context context) {
        super(context);
    }

    @Override
    protected String buildUrl(int pageNumber) {
        // The page number goes into the path: with a url ending in /list, page 3 requests /list/3.
        return url + "/" + pageNumber;
    }

    @Override
    public BaseItemAdapter createAdapter() {
        return new OrderListAdapter3(context, layoutItems);
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Replaces the params map sent with every page; buildParams copies from it.
     */
    public void setParams2(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    protected void sendRequest(final int pageNumber, final boolean dropAll) {
        // Runs only while the list view is attached. The order id is updated and reported before
        // the body is parsed, so the listener sees it even when the body reports a failure.
        Response.Listener successListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                c.f.b.a_2 apiResponse = (c.f.b.a_2) response;
                if (listView == null || listView.isViewDetached())
                    return;
                setOrderId(apiResponse.b());
                if (listener != null) {
                    listener.onOrderIdChanged(orderId);
                }
                listView.hideLoading();
                String body = apiResponse.a();
                handleResponse(body, dropAll, pageNumber);
            }
        };
        Request request = new ParamsRequest(context, buildUrl(pageNumber), buildParams(pageNumber), successListener, errorListener);
        // The tag joins contextId with the cancel marker, so pending requests can be cancelled per
        // contextId.
        request.setTag(contextId + "REQUEST_CAN_CANCEL_TAG");
        RequestQueueHelper.RequestManager.add(request);
    }

    /**
     * The page number is not a parameter here, so every page sends the same copy of params; a null
     * map sends none.
     */
    @Override
    protected HashMap<String, String> buildParams(int pageNumber) {
        HashMap<String, String> result = new HashMap<String, String>();
        if(params != null){
            result.putAll(params);
        }

        return result;
    }

    @Override
    protected void handleResponse(String response, Boolean dropAll, int pageNumber) {
        MDLBaseResponse responsePojo = AppUtils.parseResponse(response, new TypeReference<MDLBaseResponse<FriendsOrderListContent>>() {
        }.getType());
        if (responsePojo.isOk()) {
            FriendsOrderListContent posts = (FriendsOrderListContent) responsePojo.getObj();
            ArrayList<OrderObject> data = posts.getListData();
            // dropAll false marks a fresh load, so previous orders are cleared before merging.
            if (!dropAll) {
                items.clear();
                layoutItems.clear();
            }

            // The empty state appears only when no orders are shown and this page brought none.
            if (items.isEmpty() && data.size() == 0) {
                if(listView != null){
                    listView.stopRefreshing();
                    listView.showEmptyView();
                    listView.showEmptyState(1);
                }
                return;
            }

            if(listView != null){
                listView.showLoading();
            }

            this.pageNumber = pageNumber;
            // More pages are assumed until a page comes back empty.
            hasMore = data.size() > 0;
            items.addAll(data);
            layoutItems.addAll(toLayoutItems(data));
            if(listView != null){
                listView.setHasMore(hasMore);
                listView.stopRefreshing();
            }
        } else {
            if(listView != null){
                listView.showError(false, responsePojo.getMessage());
            }
        }
    }

    /**
     * Wraps each order unchanged in a LayoutBaseItem, keeping the input order.
     */
    @Override
    protected ArrayList<LayoutBaseItem<OrderObject>> toLayoutItems(ArrayList<OrderObject> orderList) {
        ArrayList<LayoutBaseItem<OrderObject>> viewModelList = new ArrayList<>(orderList.size());
        for (OrderObject orderObject : orderList) {
            LayoutBaseItem<OrderObject> item = new LayoutBaseItem<OrderObject>();
            item.setmObject(orderObject);
            viewModelList.add(item);

        }
        return viewModelList;
    }

    public void setListener(OrderListPresenter.OrderIdListener listener) {
        this.listener = listener;
    }
}
