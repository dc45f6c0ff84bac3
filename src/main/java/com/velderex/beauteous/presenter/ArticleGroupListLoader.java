/*
 * Loads paged lists of article groups over the network and turns them into typed layout rows for
 * an article list adapter. The inherited refresh and loadMore reach requestPage, which sends a
 * Volley JsonRequest built from buildUrl and buildParams. Its listener hands the JSON to
 * handleResponse, which parses it, appends the page to items and the matching rows to layoutItems,
 * and updates the attached list view. The two lists are kept in step, and removeByIds rebuilds the
 * rows from items after deleting. requestType chooses the URL shape, the search parameter name and
 * the row types.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.velderex.beauteous.controllers.ItemDeduplicator;
import com.velderex.beauteous.controllers.PageActions;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.listitem.ArticleLayoutItemNew;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.adapter.ArticleListAdapter;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.response.ArticleGroupListResponse;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class ArticleGroupListLoader extends BaseListLoader<ArticleGroupObject, ArticleLayoutItemNew> {

    /**
     * Every incoming page passes through this tracker before it is appended, and each refresh
     * resets it with clearSeen, so its state spans the load-more pages of one refresh cycle.
     */
    protected ItemDeduplicator pageTracker = new ItemDeduplicator();

    public ArticleGroupListLoader(Context context) {
        super(context);
    }

    @Override
    protected String buildUrl(int pageNumber) {
        // 请求类型 9 不拼接页码
        if (requestType == 9) {
            return this.url;
        }

        // For every other type the page number is appended directly: url ".../list/" at page 2
        // gives ".../list/2". The page is also sent as the pn parameter.
        return this.url + pageNumber;
    }

    @Override
    public BaseItemAdapter createAdapter() {
        ArticleListAdapter adapter = new ArticleListAdapter(context, layoutItems, requestType);
        // firstItemMarginTop, read from the arguments, is the value that decides footer visibility
        // here.
        adapter.setFooterVisible(firstItemMarginTop);

        return adapter;
    }

    //! remove items by ids
    public void removeByIds(ArrayList<Long> removedIds) {
        // find articles the id of which is in the list
        ArrayList<ArticleGroupObject> removedArticles = new ArrayList<ArticleGroupObject>();
        // Compares each held article's gid with every requested id. An article matched by several
        // ids is collected more than once, and removeAll handles the repeats.
        for (ArticleGroupObject item : this.items) {
            for (Long id : removedIds) {
                if (id == item.getGid()) {
                    removedArticles.add(item);
                }
            }
        }

        // remove them
        if (!removedArticles.isEmpty()) {
            items.removeAll(removedArticles);

            // When no id matched, nothing is changed. Rows are rebuilt from the remaining items
            // instead of being removed one by one, so layoutItems stays aligned with items and row
            // types are recomputed.
            ArrayList<ArticleLayoutItemNew> newLayoutItems = toLayoutItems(this.items);
            layoutItems.clear();
            layoutItems.addAll(newLayoutItems);
            if (listView != null) {
                listView.stopRefreshing();
                // Deleting the last item switches the view to the same empty state 1 that an empty
                // refresh produces.
                if (items.isEmpty()) {
                    listView.showEmptyView();
                    listView.showEmptyState(1);
                }
            }
        }
    }

    @Override
    protected HashMap<String, String> buildParams(int pageNumber) {
        HashMap<String, String> params = new HashMap<String, String>();

        // pn is written first, so a pn key in the stored params overrides it. The base class does
        // the reverse and writes pn last.
        params.put("pn", String.valueOf(pageNumber));
        if (this.params != null) {
            params.putAll(this.params);
        }
        if (!TextUtils.isEmpty(searchTag)) {
            // Types 9 and 31 search with a URL-encoded q value, and type 33 sends the tag
            // unencoded as itemId. Other types ignore the tag.
            if (requestType == 9 || requestType == 31) {
                params.put("q", DeviceInfoUtils.urlEncode(searchTag));
            } else if (requestType == 33) {
                params.put("itemId", searchTag);
            }
        }

        return params;
    }

    @Override
    protected void requestPage(final boolean isLoadMore, final int pageNumber) {
        // Follows the base requestPage step for step, but builds the request inline and does not
        // log the response.
        if (listView != null) {
            listView.showLoading();
        }

        // With no network, only showError(false, null) is reported: nothing is cleared and no
        // request is sent.
        if (!com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context)) {
            if (listView != null) {
                listView.showError(false, null);
            }
        } else {
            if (!isLoadMore) {
                clearForRefresh();//刷新时清空数据
            }
            // Any in-flight request tagged for this context is cancelled first, so only the newest
            // page request can deliver results. The tag is contextId followed by a fixed suffix.
            RequestQueueHelper.requestQueue.cancelAll(contextId
                    + "REQUEST_CAN_CANCEL_TAG");

            Request request = new JsonRequest(this.context,
                    buildUrl(pageNumber),
                    buildParams(pageNumber),
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            String jsonString = (String) response;
                            // Responses that arrive after detach, or while the view is detached,
                            // are dropped without touching items.
                            if (null == listView || listView.isViewDetached()) {
                                return;
                            }

                            listView.hideLoading();

                            handleResponse(jsonString, isLoadMore, pageNumber);
                        }
                    }, errorListener);
            request.setTag(contextId + "REQUEST_CAN_CANCEL_TAG");
            RequestQueueHelper.requestQueue.add(request);
        }
    }

    @Override
    protected void handleResponse(String jsonString, Boolean isLoadMore, int pageNumber) {
        ArticleGroupListResponse response = AppUtils.fromJson(jsonString, ArticleGroupListResponse.class);
        // A reply that parses but is not ok leaves items untouched and shows the server message.
        if (response.isOk()) {
            ArrayList<ArticleGroupObject> incomingArticles = response.getObj().getListData();

            // clearForRefresh is not overridden and does nothing, so on refresh the old list is
            // cleared only here, after an ok reply. A failed refresh therefore keeps the previous
            // data.
            if (!isLoadMore) {
                items.clear();
                layoutItems.clear();
                /**
                 * 刷新时清空历史记录
                 */
                pageTracker.clearSeen();
            }
            // This is true only when items is empty and the page is empty, which after the clear
            // above means a refresh with no results. An empty load-more page falls through
            // instead.
            if (isNoData(incomingArticles)) {
                hasMore = false;

                listView.stopRefreshing();
                listView.showEmptyView();
                listView.showEmptyState(1);
                if (listView instanceof PageActions) {
                    ((PageActions) listView).showProgress();
                }
                return;
            }

            if (null != listView) {
                listView.showLoading();
            }

            this.pageNumber = pageNumber;
            // hasMore comes from the page size before the tracker sees the list. For example, a
            // load-more page with 0 articles gives false and stops further loading.
            this.hasMore = incomingArticles.size() > 0;
            ArrayList<ArticleGroupObject> targetList = this.items;
            // The return value is unused; only what remains in incomingArticles afterwards is
            // appended to items and converted to rows.
            pageTracker.filterNewArticleGroups(incomingArticles);
            targetList.addAll(incomingArticles);
            // onItemsAdded receives the whole items list, not just the new page.
            onItemsAdded(this.items);
            // Only the new page is converted and appended, so earlier rows keep their positions.
            ArrayList<ArticleLayoutItemNew> newLayoutItems = toLayoutItems(incomingArticles);
            layoutItems.addAll(newLayoutItems);
            if (listView instanceof PageActions) {
                ((PageActions) listView).hideProgress();
            }

            listView.setHasMore(hasMore);
            listView.stopRefreshing();
        } else {
            if (null != listView) {
                listView.showError(true, response.getMessage());
            }
        }
    }

    @Override
    protected ArrayList<ArticleLayoutItemNew> toLayoutItems(ArrayList<ArticleGroupObject> items) {
        ArrayList<ArticleLayoutItemNew> results = new ArrayList<ArticleLayoutItemNew>();
        // A null list gives an empty result instead of failing.
        if (null == items) {
            return results;
        }

        // Row type rule: for request types 37 and 38, an article whose extend has isSpesial equal
        // to 1 gets 4 and any other gets 2. For all other types, such an article gets 3 and any
        // other keeps 1.
        for (ArticleGroupObject item : items) {
            ArticleLayoutItemNew layoutItem = new ArticleLayoutItemNew();

            layoutItem.setType(1);
            if (requestType == 38 || requestType == 37) {
                if (item.getExtend() != null && item.getExtend().getIsSpesial() == 1) {
                    layoutItem.setType(4);
                } else {
                    layoutItem.setType(2);
                }
            } else {
                if (item.getExtend() != null && item.getExtend().getIsSpesial() == 1) {
                    layoutItem.setType(3);
                }
            }
            layoutItem.setmObject(item);

            results.add(layoutItem);
        }

        return results;
    }

    /**
     * This hook is called after each appended page and is empty here, left for subclasses to
     * override.
     */
    public void onItemsAdded(ArrayList<ArticleGroupObject> items) {
    }
}
