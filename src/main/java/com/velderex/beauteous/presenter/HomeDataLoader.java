/*
 * Loads the home feed for a location and turns it into a flat list of typed rows for
 * HomeListAdapter. resolveLocation and setLocation fix the province and city, while buildParams
 * reads the stored location again for every request. refresh sends the first-page index request;
 * requestPage fetches one page of article groups and, on success, rebuilds or extends subItems,
 * the same list object createAdapter hands to the adapter, so onDataChanged is all the view needs
 * to redraw. Every request uses one cancel tag, so starting a new load drops any pending one, and
 * loadNextPage never asks for more than page 2.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.HomeListAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.controllers.ItemDeduplicator;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.EffectObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.HomeSubLayoutItem;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.HomeDataResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.util.TextUtils;

public class HomeDataLoader {

    /**
     * Null until setView; every callback checks it, and requestPage's listener drops a response
     * entirely while it is null.
     */
    HomeView view;
    private Context context;

    protected long requestKey;
    protected String title;
    protected String province;
    protected String city;

    /**
     * Rows shown by the adapter; createAdapter passes this very list, and it is only ever cleared
     * and refilled in place, never reassigned.
     */
    private ArrayList<HomeSubLayoutItem> subItems = new ArrayList<HomeSubLayoutItem>();
    /**
     * Header data read by buildSubItems; effects are shown only when topBlocks is non-empty.
     */
    ArrayList<BlockItemObject> topBlocks = new ArrayList<BlockItemObject>();
    ArrayList<EffectObject> effects = new ArrayList<EffectObject>();
    ArrayList<BlockItemObject> blocks = new ArrayList<BlockItemObject>();
    ArrayList<DoctorPageObject> doctors = new ArrayList<DoctorPageObject>();
    ArrayList<CommodityObject> commodities = new ArrayList<CommodityObject>();

    /**
     * Article groups received since the last full reload; isArticleListEmpty reports on it.
     */
    private ArrayList<ArticleGroupObject> articleGroups = new ArrayList<ArticleGroupObject>();

    /**
     * Last page applied by requestPage; loadNextPage requests pageNumber + 1 only while this is
     * below 2.
     */
    private int pageNumber = 1;
    protected boolean hasMore = true;

    /**
     * Reset with clearSeen on each full reload in requestPage, and given every new batch of groups
     * through filterNewArticleGroups before the batch is stored.
     */
    private ItemDeduplicator cache = new ItemDeduplicator();

    public HomeDataLoader(Context context) {
        this.context = context;
    }

    /**
     * Shared by refresh and requestPage; a Volley failure reaches the view as onLoadError with
     * isServerError true and no message.
     */
    ErrorListener errorListener = new ErrorListener() {
        @Override
        public void onError(VolleyError volleyError) {
            super.onError(volleyError);
            if (view != null) {
                view.onLoadError(true, null);
            }
        }
    };

    /**
     * Builds the header rows in a fixed order: top blocks (type 0) with effects (1) right after
     * them, a blocks title (2) and one row per block (3), the doctors row (4), then a commodities
     * title (5), one row per commodity (6) and a closing row (7); empty sections add nothing. For
     * example two top blocks, no effects, three blocks and nothing else give 5 rows typed 0, 2, 3,
     * 3, 3, with only the last block row showing the bottom line.
     */
    private ArrayList<HomeSubLayoutItem> buildSubItems() {

        ArrayList<HomeSubLayoutItem> tmpList = new ArrayList<HomeSubLayoutItem>();
        if (!topBlocks.isEmpty()) {
            HomeSubLayoutItem item = new HomeSubLayoutItem();
            item.setType(0);
            item.setmObject(topBlocks);
            tmpList.add(item);
            if (!effects.isEmpty()) {
                HomeSubLayoutItem effectItem = new HomeSubLayoutItem();
                effectItem.setType(1);
                effectItem.setmObject(effects);
                tmpList.add(effectItem);
            }
        }
        if (!blocks.isEmpty()) {
            HomeSubLayoutItem item1 = new HomeSubLayoutItem();
            item1.setType(2);
            tmpList.add(item1);
            for (int i = 0; i <= blocks.size() - 1; i++) {
                BlockItemObject blockItem = blocks.get(i);
                HomeSubLayoutItem blockListItem = new HomeSubLayoutItem();
                blockListItem.setmObject(blockItem);
                blockListItem.setType(3);
                if (i == blocks.size() - 1) {
                    blockListItem.setShowBottomLine(true);
                }
                tmpList.add(blockListItem);
            }

        }
        if (!doctors.isEmpty()) {
            HomeSubLayoutItem item1 = new HomeSubLayoutItem();
            item1.setmObject(doctors);
            item1.setType(4);
            tmpList.add(item1);
        }
        if (!commodities.isEmpty()) {
            HomeSubLayoutItem item1 = new HomeSubLayoutItem();
            item1.setType(5);
            tmpList.add(item1);
            for (int i = 0; i <= commodities.size() - 1; i++) {
                CommodityObject commodityItem = commodities.get(i);
                HomeSubLayoutItem commodityListItem = new HomeSubLayoutItem();
                commodityListItem.setmObject(commodityItem);
                commodityListItem.setType(6);
                tmpList.add(commodityListItem);
            }
            HomeSubLayoutItem item = new HomeSubLayoutItem();
            item.setType(7);
            tmpList.add(item);
        }

        return tmpList;
    }

    public String getCity() {
        return city;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title starts as the found-tab string, becomes the matched province, then the matched
     * city; the city is looked up only once the province matched. A stored location without a
     * province leaves the province and city fields as they were. When both end up empty, or no
     * location is stored, they fall back to a fixed default pair while the title keeps its current
     * value.
     */
    public String resolveLocation() {
        MDLLocationInfo loc = AppHelper.loadLocationInfo(context);
        title = context.getString(R.string.found_tab);

        if (loc != null) {
            String cityName = loc.getCity();
            String provinceName = loc.getProvince();

            if (!TextUtils.isEmpty(provinceName)) {
                String name = HomeDataController.findMatchingProvince(
                        provinceName, context);
                this.province = name;

                if (!TextUtils.isEmpty(name)) {
                    title = this.province;
                }

                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cityName)) {
                    name = HomeDataController.findMatchingCity(cityName, context);
                    this.city = name;

                    if (!TextUtils.isEmpty(name)) {
                        title = this.city;
                    }
                }
            }

            if (TextUtils.isEmpty(this.province) && TextUtils.isEmpty(this.city)) {
            	this.province = "广东";
            	this.city = "广州";
            }
        } else {
            this.province = "广东";
            this.city = "广州";
        }
        return title;
    }

    public HomeListAdapter createAdapter() {
        return new HomeListAdapter(context, subItems);
    }

    public String getProvince() {
        return province;
    }

    public boolean isArticleListEmpty() {
        return articleGroups.isEmpty();
    }

    /**
     * Starts a fresh first-page load from the index URL; its response goes to HomeDataHandler
     * rather than to the page listener in requestPage. Offline, the view gets onLoadError(false,
     * null) and nothing is sent.
     */
    public void refresh() {
        if (view != null) {
            view.hideNoDataView();
        }

        if (!AppUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view.onLoadError(false, null);
            }

            return;
        }

        // requestPage uses the same tag, so a refresh also cancels a pending page load and only
        // the newest load can deliver.
        RequestQueueHelper.requestQueue.cancelAll(requestKey +
                "REQUEST_CAN_CANCEL_TAG");

        Request<String> request = new JsonRequest(context, ApiUrls.getIndex500Url(),
                buildParams(1), new HomeDataHandler(this), errorListener);

        request.setTag(requestKey + "REQUEST_CAN_CANCEL_TAG");

        RequestQueueHelper.requestQueue.add(request);
    }

    /**
     * pageNumber starts at 1 and is set from each applied page, so only page 2 is ever requested
     * here; passing refresh true keeps the rows already loaded.
     */
    public void loadNextPage() {
        if (pageNumber < 2) {
            requestPage(true, pageNumber + 1);
        }
    }

    /**
     * onLoadError gets isServerError true from the Volley error listener and false when offline or
     * when the server answers with a failure, then together with its message. When
     * shouldSkipLoading returns true a page response is discarded with no other callback.
     */
    public interface HomeView {
        void onLoadStarted();

        void onLoadFinished();

        void onLoadError(boolean isServerError, String error);

        void onHasMoreChanged(boolean hasMore);

        void onDataChanged();

        void onNoMoreData();

        void showNoDataView(int type);

        void hideNoDataView();

        boolean shouldSkipLoading();
    }

    public void setView(HomeView view) {
        this.view = view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Expects a city row as built by getFilterData, where value1 is the city and value2 its
     * province. Both fields are overwritten even when empty, but the pair is saved, and so seen by
     * later buildParams calls, only when both are present.
     */
    public void setLocation(ListInfoItem item) {
        if (item == null) {
            return;
        }
        province = item.getValue2();
        city = item.getValue1();

        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            MDLLocationInfo info = new MDLLocationInfo();
            info.setProvince(province);
            info.setCity(city);
            AppHelper.saveLocationInfo(context, info);
        }
    }

    /**
     * One row per province with its cities as sub-rows; each city carries its province in value2
     * for setLocation. Provinces come out in HashMap key order, which is unspecified, and no row
     * starts selected.
     */
    public ArrayList<ListInfoItem> getFilterData() {
        HashMap<String, ArrayList<String>> provinces = HomeDataController.getEcommerceAreaInfo(context).getAreaInfo();
        Set<String> keyset = provinces.keySet();
        ArrayList<ListInfoItem> provinceList = new ArrayList<ListInfoItem>();
        for (String proviceName : keyset) {
            ListInfoItem item = new ListInfoItem();
            item.isSelect = false;
            item.value1 = proviceName;
            item.subItems = new ArrayList<ListInfoItem>();
            for (String city : provinces.get(proviceName)) {
                ListInfoItem item_sub = new ListInfoItem();
                item_sub.isSelect = false;
                item_sub.value1 = city;
                item_sub.value2 = item.value1;
                item.subItems.add(item_sub);
            }

            provinceList.add(item);
        }

        return provinceList;
    }

    /**
     * With refresh false the rows, groups and seen cache are cleared before the page is applied,
     * so it replaces everything; with refresh true the page is appended.
     */
    protected void requestPage(final boolean refresh, final int page) {
        if (view != null) {
            view.hideNoDataView();
        }

        if (!AppUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view.onLoadError(false, null);
            }

            return;
        }

        RequestQueueHelper.requestQueue.cancelAll(requestKey +
                "REQUEST_CAN_CANCEL_TAG");

        Request<String> request = new JsonRequest(context, ApiUrls.getExperiencesGroupUrl(page),
                buildParams(page), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // onLoadFinished is sent before parsing, so it fires even when the server then
                // reports a failure.
                if (view == null || view.shouldSkipLoading()) {
                    return;
                }

                view.onLoadFinished();

                HomeDataResponse result = com.velderex.beauteous.json.AppUtils.fromJson(response, HomeDataResponse.class);

                if (result.isOk()) {

                    ArrayList<ArticleGroupObject> items = result.getObj()
                            .getListData();

                    if (!refresh) {
                        subItems.clear();
                        articleGroups.clear();
                        cache.clearSeen();
                    }

                    // The no-data state (type 1) appears only when the new page and every kept
                    // list checked here are empty; blocks and effects are not part of this check.
                    if (articleGroups.isEmpty() && items.isEmpty() && topBlocks.isEmpty() && doctors.isEmpty() && subItems.isEmpty() && commodities.isEmpty()) {
                        view.onDataChanged();
                        view.onNoMoreData();
                        view.showNoDataView(1);
                    } else {
                        view.hideNoDataView();

                        pageNumber = page;

                        // An empty page ends paging, and any page at or beyond 2 ends it too: page
                        // 1 with 5 groups gives hasMore true, page 2 with 5 groups gives false.
                        hasMore = items.size() > 0;

                        // only two pages are loaded
                        if (pageNumber >= 2) {
                            hasMore = false;
                        }

                        ArrayList<ArticleGroupObject> groupList = articleGroups;
                        // groupList only aliases articleGroups, so the batch goes through the seen
                        // cache and then straight into the stored groups.
                        cache.filterNewArticleGroups(items);
                        groupList.addAll(items);


                        // the first page also carries the header blocks
                        if (page == 1) {
                            ArrayList<HomeSubLayoutItem> baseLayoutitem = buildSubItems();
                            subItems.addAll(baseLayoutitem);

                            ArrayList<HomeSubLayoutItem> articleItems = buildArticleItems(refresh, items);
                            subItems.addAll(articleItems);
                        } else {
                            ArrayList<HomeSubLayoutItem> articleItems = buildArticleItems(refresh, items);
                            subItems.addAll(articleItems);
                        }

                        view.onHasMoreChanged(hasMore);
                        view.onDataChanged();
                    }
                } else {
                    if (view != null) {
                        view.onLoadError(false, result.getMessage());
                    }
                }
            }
        }, errorListener);

        request.setTag(requestKey + "REQUEST_CAN_CANCEL_TAG");

        RequestQueueHelper.requestQueue.add(request);
    }

    /**
     * Turns groups into rows: a section header (type 8) only on a full reload, one type 9 row per
     * group, and once pageNumber is 2 or more the last group row loses its middle line and a
     * footer (type 10) follows. requestPage has already set pageNumber to the new page. For
     * example appending 3 groups on page 2 gives rows 9, 9, 9, 10, while a full reload of page 1
     * with 3 groups gives 8, 9, 9, 9.
     */
    private ArrayList<HomeSubLayoutItem> buildArticleItems(Boolean refresh,
            ArrayList<ArticleGroupObject> items) {
        ArrayList<HomeSubLayoutItem> result = new ArrayList<HomeSubLayoutItem>();
        ArrayList<ArticleGroupObject> data = items;

        if (data == null || data.isEmpty()) {
            return result;
        }

        boolean hasItems = !data.isEmpty();

        if (hasItems && !refresh) {
            HomeSubLayoutItem item = new HomeSubLayoutItem();
            item.setType(8);
            result.add(item);
        }

        for (int i = 0; i < data.size(); i++) {

            ArticleGroupObject iItem = data.get(i);
            HomeSubLayoutItem item = new HomeSubLayoutItem();

            if (pageNumber >= 2) {
                if (i == data.size() - 1) {
                    item.setShowMiddleLine(false);
                }
            }
            item.setType(9);

            item.setmObject(iItem);

            result.add(item);
        }

        if (pageNumber >= 2) {
            HomeSubLayoutItem footer = new HomeSubLayoutItem();
            footer.setType(10);
            result.add(footer);
        }

        return result;
    }

    /**
     * Location goes in only when both province and city match known names, URL-encoded; pn is
     * always added. A matched province with an empty stored city clears provinceName and leaves
     * the labeled block, so the request carries pn alone; for page 2 with both matched the map
     * holds province, city and pn=2.
     */
    protected HashMap<String, String> buildParams(int pageNO) {
        HashMap<String, String> params = new HashMap<String, String>();

        MDLLocationInfo loc = AppHelper
                .loadLocationInfo(context);
        if (loc != null) {
            String provinceName = loc.getProvince();
            String cityName = loc.getCity();
            switch1:
            {
                String name = "";
                if (!TextUtils.isEmpty(provinceName)) {
                    provinceName = HomeDataController.findMatchingProvince(
                            provinceName, context);
                    if (!TextUtils.isEmpty(provinceName)) {
                        if (TextUtils.isEmpty(cityName)) {
                            provinceName = "";
                            break switch1;
                        }
                        name = HomeDataController.findMatchingCity(cityName, context);
                    }
                }

                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(name)) {
                    params.put("province",
                            DeviceInfoUtils.urlEncode(provinceName));
                    params.put("city",
                            DeviceInfoUtils.urlEncode(name));
                }
            }
        }

        params.put("pn", String.valueOf(pageNO));

        return params;
    }
}
