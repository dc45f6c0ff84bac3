/*
 * Loads orders page by page, filtered by an order type or by the selected tab, and keeps them in
 * one list that the view reads through getOrders. refresh reloads page 1 and replaces the list;
 * loadNextPage asks for the page after currentPage and appends. Each load cancels the previous one
 * under the same tag, so only the latest result lands. The URL, parameters and tags come from
 * protected methods.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.OrderListResponseNew;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Order List Presenter
 */
public class OrderListPresenter {
    Context context;
    /**
     * The last page that returned orders. It starts at 0, so the first loadNextPage asks for page
     * 1.
     */
    int currentPage;
    ArrayList<OrderObject> orders = new ArrayList<>();
    /**
     * -1 means no type filter, so the tab index chooses a status filter instead.
     */
    protected int orderType = -1;
    String requestTag = "";
    protected int tabIndex;

    OrderListView view;

    public OrderListPresenter(Context context) {
        this.context = context;
        requestTag = hashCode()+"";
    }

    public void setView(OrderListView view){
        this.view = view;
    }

    protected String getUpdateTaskTag() {
        return DebugLog.builder("OrderListPresenter:taskForUpdate")
                .append(hashCode())
                .toString();
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public ArrayList<OrderObject> getOrders() {
        return orders;
    }

    public interface OrderIdListener {
        void onOrderIdChanged(long orderId);
    }

    public interface OrderListView{

        public boolean isDetached();
        public void onError(int code, boolean messageEmpty, String desc);
        public void showLoading();
        public void hideLoading();
        public void showEmpty();
        public void setLoadMoreEnabled(boolean enabled);
    }

    protected HashMap<String, String> buildQueryParams() {
        HashMap<String, String> params = new HashMap<>();

        // A type filter wins and the tab is ignored. Otherwise tab 0 sends status 2, tab 1 sends
        // status 3, tab 2 sends status 46, and any other tab sends no filter; for example, type -1
        // on tab 1 gives {status=3}.
        if (orderType!=-1) {
            params.put("type", String.valueOf(orderType));
        } else {
            switch (tabIndex) {
                case 0:
                    params.put("status", String.valueOf(2));
                    break;
                case 1:
                    params.put("status", String.valueOf(3));
                    break;
                case 2:
                    params.put("status", String.valueOf(46));
                    break;
            }
        }

        return params;
    }

    /**
     * Cancels requests under all three tags this instance uses.
     */
    public void cancelRequests() {
        RequestQueueHelper.cancelRequests(requestTag);
        RequestQueueHelper.cancelRequests(getTaskTag());
        RequestQueueHelper.cancelRequests(getUpdateTaskTag());
    }

    /**
     * Built from a fixed label plus hashCode, so instances do not cancel each other's loads.
     */
    protected String getTaskTag() {
        return DebugLog.builder("OrderListPresenter:task")
                .append(hashCode())
                .toString();
    }

    public void refresh(){
        loadOrders(false,1);
    }

    public void loadNextPage(){
        loadOrders(true,currentPage + 1);
    }

    protected void loadOrders(final boolean append, final int page) {
        if(view != null)view.showLoading();

        // Drops any in-flight load, so a stale page cannot land after a newer one.
        RequestQueueHelper.cancelRequests(getTaskTag());

        if (!AppUtils.isNetworkAvailable(context)) {
            if(isViewDetached())return;
            // The second argument tells the view whether it has no orders to fall back on. Codes
            // are -999 offline, -1 reply not ok, and -100 request failed.
            view.onError(-999,orders.isEmpty(), null);
            return;
        }

        Request<String> request = new JsonRequest(context,
                getRequestUrl(page),
                buildQueryParams(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        if(isViewDetached())return;
                        OrderListResponseNew responseData = com.velderex.beauteous.json.AppUtils.fromJson((String) response, OrderListResponseNew.class);
                        if(responseData.isOk()){
                            ArrayList<OrderObject> list = responseData.getObj().getListData();

                            // A refresh clears the list before adding, so a failed refresh keeps
                            // the old orders but a successful empty one leaves none.
                            if(!append){
                                orders.clear();
                            }
                            if(list != null){
                                orders.addAll(list);
                            }

                            view.hideLoading();

                            // An empty page leaves currentPage unchanged, so the next loadNextPage
                            // asks for the same page again.
                            if(list == null || list.isEmpty()){
                                view.setLoadMoreEnabled(true);
                            }else{
                                currentPage = page;
                                view.setLoadMoreEnabled(false);
                            }
                            if(orders.isEmpty()){
                                view.showEmpty();
                            }
                        }else{
                            view.onError(-1,orders.isEmpty(), responseData.getMessage());
                        }
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        if(isViewDetached())return;

                        view.onError(-100,orders.isEmpty(), null);
                    }
                }
        );

        request.setTag(getTaskTag());
        RequestQueueHelper.requestQueue.add(request);
    }

    protected String getRequestUrl(int page) {
        return ApiUrls.ShopApiUrls.getMyOrdersUrl(page);
    }

    /**
     * A missing view counts as detached, so callbacks do nothing without one.
     */
    protected boolean isViewDetached(){
        if(view != null){
            return view.isDetached();
        }
        return true;
    }
}
