/*
 * Builds the tab list for an article screen according to the type given at construction. Types 3
 * and 1 build fixed tabs locally and pass them to the view at once, with the default index taken
 * from the intent. Type 2 fetches the tabs for an item from the server, and the reply and errors
 * go to ArticleTabLoadHandler and InsuranceErrorListener. Requests carry a per-instance tag so
 * that detach can cancel them after dropping the view.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.fragments.ArticleListTabFragment;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;
import com.velderex.beauteous.utils.DebugLog;

import java.util.ArrayList;

public class ArticleTabPresenter {

    public interface TabView {
        void showTabs(ArrayList<ArticleListTabFragment.TabItem> tabList, int defaultTabIndex);
        void showLoading();
        void showMessage(int messageRes);
        void hideLoading();
        void showDetail(String detail);
        void showMessage(String message);
    }

    Context appContext;
    String requestTag;
    int tabType;
    TabView view;

    public ArticleTabPresenter(Context context, int type) {
        // The application context is kept so the presenter does not hold on to the screen that
        // created it.
        appContext = context.getApplicationContext();
        tabType = type;
        // Ends with this object's hash code, so two presenters usually get different tags and
        // detach cancels only its own requests.
        requestTag =
                DebugLog.builder("ArticleListTabPresenter").append(hashCode()).toString();
    }

    protected String getString(int resourceId) {
       return appContext.getString(resourceId);
    }

    public void loadTabs(final Intent intent) {
        // Any type other than 1, 2 or 3 does nothing and leaves the view untouched.
        switch (tabType) {
            case 3: {
                // A missing extra selects the first tab.
                int defaultIndex = intent.getIntExtra("KEY_TAB_DEFAULT_INDEX", 0);

                ArrayList<ArticleListTabFragment.TabItem> tabItems = new ArrayList<>();
                ArticleListTabFragment.TabItem newestItem = new ArticleListTabFragment.TabItem();
                // Both tabs here share type 2 and action type 0 and differ only in request type,
                // title and URL.
                newestItem.type = 2;
                newestItem.requestType = 1;
                newestItem.title = getString(R.string.tab_item_newest);
                newestItem.url = ApiUrls.getNewestListUrl();
                newestItem.action = new ArticleListTabFragment.TabAction();
                newestItem.action.actionType = 0;
                newestItem.action.actionUrl = getString(R.string.mdl_leading_news);
                tabItems.add(newestItem);

                ArticleListTabFragment.TabItem highlightItem = new ArticleListTabFragment.TabItem();
                highlightItem.type = 2;
                highlightItem.requestType = 2;
                highlightItem.title = getString(R.string.tab_item_highlight);
                highlightItem.url = ApiUrls.getHighlightListUrl();
                highlightItem.action = new ArticleListTabFragment.TabAction();
                highlightItem.action.actionType = 0;
                highlightItem.action.actionUrl = getString(R.string.mdl_leading_news);
                tabItems.add(highlightItem);

                if (view != null) {
                    view.showTabs(tabItems, defaultIndex);
                }

                break;
            }
            case 2: {
                // A missing id gives -1, which is passed unchanged into the tabs URL.
                long itemId = intent.getLongExtra("KEY_TAB_ITEM_ID", -1);
                if (AppUtils.isNetworkAvailable(appContext)) {
                    if (view != null) {
                        view.showLoading();
                    }

                    // The reply handler is also given the intent, so the same extras are available
                    // when the reply arrives.
                    Request<String> request = new JsonRequest(appContext, ApiUrls.getProductItemTabsUrl(itemId),
                            new ArticleTabLoadHandler(this, intent), new InsuranceErrorListener(this));
                    request.setTag(requestTag);
                    RequestQueueHelper.requestQueue.add(request);

                } else {
                    // Without a network no request is queued; the view gets the no-network message
                    // and loading is hidden.
                    if (view != null) {
                        view.showMessage(R.string.error_has_not_network);
                        view.hideLoading();
                    }
                }

                break;
            }
            case 1: {

                int defaultIndex = intent.getIntExtra("KEY_TAB_DEFAULT_INDEX", 0);

                ArrayList<ArticleListTabFragment.TabItem> tabItems = new ArrayList<>();
                ArticleListTabFragment.TabItem collected = new ArticleListTabFragment.TabItem();
                // The collection tab has type 0 and no URL, unlike the two server-backed tabs
                // after it.
                collected.type = 0;
                collected.requestType = 3;
                collected.title = getString(R.string.tab_item_collection_articles);
                collected.action = new ArticleListTabFragment.TabAction();
                collected.action.actionType = 1;
                collected.action.actionUrl = getString(R.string.mdl_new_favorite);
                tabItems.add(collected);

                ArticleListTabFragment.TabItem publishedItem = new ArticleListTabFragment.TabItem();
                publishedItem.type = 2;
                publishedItem.requestType = 4;
                publishedItem.title = getString(R.string.tab_item_published_articles);
                publishedItem.url = ApiUrls.getGeneralMyArticlesUrl();
                publishedItem.action = new ArticleListTabFragment.TabAction();
                publishedItem.action.actionType = 2;
                publishedItem.action.actionUrl = getString(R.string.mdl_leading_news);
                tabItems.add(publishedItem);

                // The asked tab gets no action object, so its action keeps whatever value TabItem
                // starts with.
                ArticleListTabFragment.TabItem askedItem = new ArticleListTabFragment.TabItem();
                askedItem.type = 2;
                askedItem.requestType = 5;
                askedItem.title = getString(R.string.tab_item_asked_articles);
                askedItem.url = ApiUrls.getMyQuestionArticlesUrl();
                tabItems.add(askedItem);

                if (view != null) {
                    view.showTabs(tabItems, defaultIndex);
                }

                break;
            }
        }
    }

    public void detach() {
        // Call this when the screen goes away: clearing the view makes later loadTabs calls skip
        // UI updates, and then the pending requests under this instance's tag are cancelled.
        this.view = null;
        RequestQueueHelper.cancelRequests(requestTag);
    }

    public void setView(TabView view) {
        this.view = view;
    }
}
