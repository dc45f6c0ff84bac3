/*
 * Loads the community article page for a view: a board list for the header, then community ads,
 * then one of three tab article lists. The article groups that arrive for each tab are cached,
 * together with the list's scroll position when the user leaves that tab, so switchTab can redraw
 * a revisited tab without a network call. clearForRefresh fetches the board list only until it
 * succeeds, and refresh() re-arms it. The reply to that request triggers loadAds unless the view
 * has detached. The fields requestType and url decide both which request is sent and which cache
 * onItemsAdded fills.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Parcelable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ArticleListCallback;
import com.velderex.beauteous.controllers.PageActions;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.fragments.CommunityBoardFragment;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.BoardListResponse;
import com.velderex.beauteous.response.CommunityAdResponse;
import com.velderex.beauteous.response.CommunityAdResponseContent;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 文章模块列表页面对应的Presenter.
 * 负责圈子列表、社区广告以及各个tab文章列表的加载，并与View交互。
 */
public class ArticleListPresenter2 extends ArticleGroupListLoader {

    /**
     * Adds nothing to PageActions; loadAds and switchTab test listView against this type before
     * telling it to redraw.
     */
    public interface ArticleListView extends PageActions {


    }

    /**
     * Caches keyed by requestType, not by tab: indexGroups holds type 0 (tab 0), mgouGroups type 1
     * (tab 2), snsGroups type 2 (tab 1).
     */
    protected ArrayList<ArticleGroupObject> indexGroups;
    protected ArrayList<ArticleGroupObject> snsGroups;
    protected ArrayList<ArticleGroupObject> mgouGroups;
    ArrayList<BoardItemObject> boardItems; //圈子列表
    /**
     * Scroll positions saved by switchTab when a tab is left; a null one makes a return to that
     * tab reload page 1.
     */
    private Parcelable scrollStateMain;
    private Parcelable scrollStateSns;
    private Parcelable scrollStateMy;
    private ArrayList<BlockItemObject> carouselItems; // 轮播广告数据项
    private ArrayList<BlockItemObject> moduleItems; //  讨论区栏目列表数据项
    /**
     * Set only after an ok board list reply reaches an attached view; while true, clearForRefresh
     * sends no header request.
     */
    private boolean headLoaded;
    /**
     * UI tab index 0..2, which differs from requestType: tab 1 uses type 2 and tab 2 uses type 1.
     */
    private int currentTab = 0;

    public ArticleListPresenter2(Context context) {
        super(context);
        indexGroups = new ArrayList<ArticleGroupObject>();
        snsGroups = new ArrayList<ArticleGroupObject>();
        mgouGroups = new ArrayList<ArticleGroupObject>();
        boardItems = new ArrayList<BoardItemObject>();
        carouselItems = new ArrayList<BlockItemObject>();
        moduleItems = new ArrayList<BlockItemObject>();
        headLoaded = false;
    }

    @Override
    public void onItemsAdded(ArrayList<ArticleGroupObject> addItems) {
        // Replaces the cache for the current type rather than appending; with requestType 1,
        // mgouGroups ends up holding just addItems, and a type outside 0..2 is dropped.
        switch (requestType) {
            case 0:
                indexGroups.clear();
                indexGroups.addAll(addItems);
                break;
            case 1:
                mgouGroups.clear();
                mgouGroups.addAll(addItems);
                break;
            case 2:
                snsGroups.clear();
                snsGroups.addAll(addItems);
                break;
        }
    }

    @Override
    public boolean isEmptyItems() {
        // True only when all three caches are empty, so cached data in any tab counts as having
        // items.
        return indexGroups.isEmpty() && snsGroups.isEmpty() && mgouGroups.isEmpty();
    }

    @Override
    public void clearForRefresh() {
        // Article area header menu items
        if (headLoaded) {
            return;
        } else {
            // Cancelling by the same tag means only the newest header request can deliver, so two
            // replies cannot both refill boardItems.
            RequestQueueHelper.requestQueue.cancelAll(contextId + "REQUEST_HEAD_TAG");
        }

        Request headReq = new JsonRequest(context, ApiUrls
                .getBoardListUrl(),
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {

                        BoardListResponse headResp = null;
                        headResp = AppUtils.fromJson(
                                (String) response, BoardListResponse.class);
                        if (headResp != null && headResp.isOk()) {

                            ArticleListCallback callback = listView;
                            // An ok reply for a detached view returns here, before loadAds, and
                            // leaves headLoaded false so the next call asks again.
                            if (callback == null || callback.isViewDetached()) {
                                return;
                            }
                            ArrayList<BoardItemObject> boardItemObject = headResp.getObj().getListData();
                            boardItems.clear();
                            boardItems.addAll(boardItemObject);
                            if (callback!=null&&callback instanceof PageActions){
                                ((PageActions)callback).refreshData();
                            }
                            // Set only on success, so a failed or unparsable header load is
                            // retried on the next clearForRefresh.
                            headLoaded = true;
                        }
                        // Reached for non-ok replies too, so ads still load when the board list
                        // fails.
                        loadAds();
                    }
                });
        headReq.setTag(contextId + "REQUEST_HEAD_TAG");
        RequestQueueHelper.requestQueue.add(headReq);
    }

    @Override
    public void refresh() {

        // Re-arms the header request for the next clearForRefresh, then asks for page 1 of
        // whichever tab's url and requestType are current.
        headLoaded = false;
        requestPage(false,1);
    }

    private void loadAds() {
        Context ctx = context;
        String adUrl = ApiUrls.getSnsIndexUrl();
        HashMap<String, String> paramsObj = new HashMap<String, String>();
        MDLLocationInfo location = AppHelper.loadLocationInfo(context);
        // Without a saved location the request carries no province or city parameters at all.
        if (location != null) {
            String cn = location.getCity();
            paramsObj.put("province", DeviceInfoUtils.urlEncode(location
                    .getProvince()));
            paramsObj.put("city", DeviceInfoUtils.urlEncode(cn));
        }
        Response.Listener resposneListener = new Response.Listener() {
            @Override
            public void onResponse(Object respString) {
                CommunityAdResponse resp = AppUtils.fromJson((String) respString, CommunityAdResponse.class);
                if (resp != null && resp.isOk()) {
                    ArticleListCallback callback = listView;
                    if (callback != null && !callback.isViewDetached()) {
                        CommunityAdResponseContent cont = resp.getObj();
                        ArrayList<BlockItemObject> cadabpks = cont.getCarousels();
                        ArrayList<BlockItemObject> modules = cont.getModules();
                        carouselItems.clear();
                        moduleItems.clear();
                        if (!cadabpks.isEmpty()) {
                            carouselItems.addAll(cadabpks);
                        }
                        if (!modules.isEmpty()) {
                            moduleItems.addAll(modules);
                        }
                        // Both lists were cleared above, so a reply with no carousels and no
                        // modules empties them but does not ask the view to redraw.
                        if (!carouselItems.isEmpty() || !moduleItems.isEmpty()) {
                            if (listView instanceof ArticleListView) {
                                ((ArticleListView) listView).refreshData();
                            }
                        }
                    }
                }
            }
        };
        JsonRequest request = new JsonRequest(ctx, adUrl, paramsObj, resposneListener);
        RequestQueueHelper.requestQueue.add(request);
    }

    public void clearScrollStates() {
        // Afterwards every switchTab reloads its target tab from page 1, because a null saved
        // state forces tryRequest.
        scrollStateMain = null;
        scrollStateSns = null;
        scrollStateMy = null;
    }

    public ArrayList<BlockItemObject> getCarouselItems() {
        // Returns the live list that loadAds clears and refills, not a copy.
        return carouselItems;
    }

    public ArrayList<BlockItemObject> getModuleItems() {
        return moduleItems;
    }

    public ArrayList<BoardItemObject> getBoardItems() {
        return boardItems;
    }

    @Override
    protected boolean isNoData(ArrayList<ArticleGroupObject> groups) {
        // groups is the batch just received; there is no data only when it and all three caches
        // are empty.
        return indexGroups.isEmpty() && snsGroups.isEmpty()
                && mgouGroups.isEmpty() && groups.isEmpty();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void switchTab(Parcelable scrollState, int next) {
        // Switching to the current tab does nothing and keeps its saved scroll state unchanged.
        if (currentTab == next) return;

        // Stores the outgoing position under the tab being left, before currentTab changes.
        switch (currentTab) {
            case 0:
                scrollStateMain = scrollState;
                break;
            case 1:
                scrollStateSns = scrollState;
                break;
            case 2:
                scrollStateMy = scrollState;
                break;
        }

        currentTab = next;
        String url = "";
        int type = 0;
        Parcelable pscrollState = null;

        // Example: going from tab 0 to tab 1 saves scrollStateMain, selects the highlight url with
        // type 2 and refills items from snsGroups.
        switch (currentTab) {
            case 0:
                url = ApiUrls.getHotListUrl();
                pscrollState = scrollStateMain;
                type = 0;
                items.clear();
                items.addAll(indexGroups);
                break;
            case 1:
                url = ApiUrls.getHighlightListUrl();
                pscrollState = scrollStateSns;
                type = 2;
                items.clear();
                items.addAll(snsGroups);
                break;
            case 2:
                url = ApiUrls.getNewestListUrl();
                pscrollState = scrollStateMy;
                type = 1;
                items.clear();
                items.addAll(mgouGroups);
                break;
        }

        // A first visit (no saved state) or an empty cache forces a network load; otherwise the
        // cached list is reused.
        boolean tryRequest = pscrollState == null || items.isEmpty();

        // Must be set before requestPage so that onItemsAdded files the reply under the new tab's
        // cache.
        this.requestType = type;
        this.url = url;

        if (tryRequest) {
            requestPage(false, 1);
        } else if (!items.isEmpty()) {
            // Rebuilds the rows from the cache and hands them, with the saved scroll position,
            // straight to the fragment without any request.
            layoutItems.clear();
            layoutItems.addAll(toLayoutItems(items));
            if (listView instanceof ArticleListView) {
                ((CommunityBoardFragment) listView).onListDataChanged(layoutItems, pscrollState);
            }
        }
    }
}
