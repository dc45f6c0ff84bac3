/*
 * Shared engine for paged list screens: it reads its configuration from a Bundle, requests pages
 * over Volley, and keeps a data list (items) alongside a row list (layoutItems) for an adapter.
 * refresh asks for page 1 and loadMore for pageNumber + 1. Both go through requestPage, which
 * checks the network, cancels this context's pending requests and calls sendRequest, whose
 * listener passes the JSON to the subclass's handleResponse. Subclasses can decode the page and
 * call applyData, which updates both lists, pageNumber and hasMore and drives the attached
 * ArticleListCallback. readArguments and setListView are expected before the first request.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.controllers.ArticleListCallback;
import com.velderex.beauteous.controllers.PageActions;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DebugLog;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;

public abstract class BaseListLoader<T, V> {

    /**
     * Null until setListView is called and again after detach. The request listener drops any
     * response received while this is null.
     */
    protected ArticleListCallback listView;

    protected int requestType;

    /**
     * Derived from context.hashCode() and used only to build the cancel tag, so loaders created
     * with the same context share one tag.
     */
    protected long contextId;

    protected Context context;

    protected String searchTag;

    protected String url;

    /**
     * items and layoutItems grow together from each page, with rows produced by toLayoutItems.
     */
    protected ArrayList<T> items = new ArrayList<T>();

    protected ArrayList<V> layoutItems = new ArrayList<V>();

    protected HashMap<String, String> params = new HashMap<String, String>();

    protected boolean showFooter = false;

    protected boolean hasMore = true;

    /**
     * Holds the last page applied, so loadMore asks for the next one. It only advances when a page
     * is applied, so after a failed load-more the next loadMore asks for the same page again.
     * Example: with page 1 shown, loadMore requests 2; on error this stays 1.
     */
    protected int pageNumber = 1;

    protected boolean firstItemMarginTop = true;

    public BaseListLoader(Context context) {
        this.context = context;
        contextId = context.hashCode();
    }

    public void readArguments(Bundle args) {
        // Missing keys fall back to defaults: type 0, an empty tag and URL, and no footer.
        requestType = args.getInt("request_type_key", 0);
        searchTag = args.getString("search_tag_key", "");
        url = args.getString("get_url_key", "");
        showFooter = args.getBoolean("add_footView_key", false);

        HashMap<String, String> temp = (HashMap<String, String>) args
                .getSerializable("map_params_key");
        // Bundle params are merged into the existing map rather than replacing it.
        if (temp != null) {
            params.putAll(temp);
        }

        //如果第一个item的margin-top值是10dp，赋值为true，否则为false
        firstItemMarginTop = args.getBoolean("first_item_marginTop_10dp_key", true);

        // This hook for subclasses runs after all standard keys have been read.
        onArgumentsRead(args);
    }

    protected void onArgumentsRead(Bundle args) {
    }

    protected abstract String buildUrl(int pageNumber);

    protected HashMap<String, String> buildParams(int pageNumber) {
        HashMap<String, String> params = new HashMap<String, String>();

        if (this.params != null) {
            params.putAll(this.params);
        }

        if (!TextUtils.isEmpty(searchTag)) {
            params.put("q", DeviceInfoUtils.urlEncode(searchTag));
        }

        // pn is written last, so it always wins over a pn key in the stored params.
        params.put("pn", String.valueOf(pageNumber));
        return params;
    }


    public String getSearchTag() {
        return searchTag;
    }


    public abstract BaseItemAdapter createAdapter();

    public ArrayList<T> getItems() {
        return items;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getRequestType() {
        return requestType;
    }

    protected abstract ArrayList<V> toLayoutItems(ArrayList<T> items);

    public boolean getHasMore() {
        return hasMore;
    }

    public boolean hasNoItems() {
        return this.items.isEmpty();
    }

    public boolean isEmptyItems() {
        return items.isEmpty();
    }

    public void showFooterView() {
        if (this.showFooter) {
            if (this.listView != null) {
                listView.showFooterView();
            }
        }
    }

    public void refresh() {
        requestPage(false, 1);
    }

    public void loadMore() {
        requestPage(true, pageNumber + 1);
    }

    /**
     * True only when nothing is held and the page is empty. Because applyData clears on refresh
     * first, this means an empty refresh, while an empty load-more page is not treated as no data.
     */
    protected boolean isNoData(ArrayList<T> articles) {
        return this.items.isEmpty() && articles.size() == 0;
    }

    public void setParams(HashMap<String, String> map) {
        // map must be non-null, since HashMap.putAll throws on null. The previous params are
        // discarded.
        if (params != null)
            params.clear();
        this.params.putAll(map);
    }

    public void setSearchTag(String tag) {
        this.searchTag = tag;
    }

    public void setListView(ArticleListCallback listView) {
        this.listView = listView;
    }

    /**
     * Loading is shown before the network check. Without a network the call ends with
     * showError(false, null), while server and parse errors pass true.
     */
    protected void requestPage(final boolean isLoadMore, final int pageNumber) {
        if (listView != null) {
            listView.showLoading();
        }

        if (!AppUtils.isNetworkAvailable(context)) {
            if (listView != null) {
                listView.showError(false, null);
            }
        } else {
            if (!isLoadMore) {
                // clearForRefresh is empty here, leaving subclasses a place to reset state before
                // a refresh request.
                clearForRefresh();//刷新时清空数据
            }
            // Cancelling by this context's tag means an earlier refresh or load-more cannot
            // deliver after a newer one.
            RequestQueueHelper.requestQueue.cancelAll(contextId
                    + "REQUEST_CAN_CANCEL_TAG");

            sendRequest(pageNumber, isLoadMore);
        }
    }

    protected void sendRequest(final int pageNumber, final boolean isLoadMore) {
        Request request = new JsonRequest(this.context,
                buildUrl(pageNumber),
                buildParams(pageNumber),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String jsonString = (String) response;
                        DebugLog.d("response : ", jsonString);

                        // Late responses, after detach or view detachment, are ignored before
                        // hideLoading.
                        if (null == listView || listView.isViewDetached()) {
                            return;
                        }

                        listView.hideLoading();

                        handleResponse(jsonString, isLoadMore, pageNumber);
                    }
                }, errorListener);
        // This tag is what lets requestPage and detach cancel the request.
        request.setTag(contextId + "REQUEST_CAN_CANCEL_TAG");
        RequestQueueHelper.requestQueue.add(request);
    }

    public void clearForRefresh() {

    }

    /**
     * Pending requests are cancelled first, then the view is dropped, so any response still in
     * flight is ignored.
     */
    public void detach() {
        RequestQueueHelper.requestQueue.cancelAll(contextId
                + "REQUEST_CAN_CANCEL_TAG");
        this.listView = null;
    }

    /**
     * Shared Volley error handler: it runs ErrorListener's own handling, then reports an error
     * with true and no message.
     */
    ErrorListener errorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            if (null != listView) {
                listView.showError(true, null);
            }
        }
    };

    protected abstract void handleResponse(String jsonString, Boolean isLoadMore, int pageNumber);

    /**
     * On refresh both lists are emptied before the empty check, so an empty refresh shows empty
     * state 1 and, if a PageActions view is attached, its progress. When data arrives, that
     * progress is hidden instead.
     */
    protected void applyData(ArrayList<T> temp, Boolean isLoadMore, int pageNumber) {

        if (!isLoadMore) {
            items.clear();
            layoutItems.clear();
        }

        if (isNoData(temp)) {
            if (null != this.listView) {
                this.hasMore = false;
                listView.stopRefreshing();
                listView.showEmptyView();
                listView.showEmptyState(1);
                if (this.listView instanceof PageActions) {
                    ((PageActions) this.listView).showProgress();
                }
            }
            return;
        }

        if (null != this.listView) {
            this.listView.showLoading();

            if (this.listView instanceof PageActions) {
                ((PageActions) this.listView).hideProgress();
            }
        }

        this.pageNumber = pageNumber;                   // 更新請求頁
        // An empty load-more page reaches here and sets hasMore to false; any non-empty page keeps
        // it true.
        this.hasMore = temp.size() > 0;
        this.items.addAll(temp);
        ArrayList<V> newLayoutItems = toLayoutItems(temp);
        layoutItems.addAll(newLayoutItems);

        if (null != this.listView) {
            this.listView.setHasMore(this.hasMore);
            this.listView.stopRefreshing();
        }
    }

}
