/*
 * Keeps the chosen province and city as shared string state. Turns them into request parameters,
 * display labels and selectable item trees for an attached view. Effect categories and filter tabs
 * are fetched over Volley, parsed into base responses and cached in the two item lists. Callbacks
 * drop results when no view is set or the view reports detached, so setFilterView must be called
 * before responses arrive for anything to show. Sort options and areas are built locally from
 * string resources and stored area data. Whenever a cached list is handed out again, every
 * selection flag on it is reset first.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.velderex.beauteous.R;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.EffectObject;
import com.velderex.beauteous.datamodels.FilterTabObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.EffectPartResponseContent;
import com.velderex.beauteous.response.FilterTabResponseContent;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.util.TextUtils;

/**
 * Presenter for the search filter panel. It holds the chosen province and city, builds the effect,
 * sort and area lists, and fetches the effect and filter lists into the attached SearchFilterView.
 */
public class SearchFilterPresenter {
    private Context context;
    /**
     * Empty means nothing is chosen yet. getRequestParams replaces an empty value with the
     * whole-country text, and both locating methods overwrite this field.
     */
    private String selectedProvince = "";
    private String selectedCity = "";

    private SearchFilterView filterView;

    /**
     * Cached effect tree. Each parent holds sub-items, and the first parent is the default entry.
     * requestEffects clears it and then rebuilds it.
     */
    ArrayList<ListInfoItem> effectItems = new ArrayList();
    /**
     * Cached filter tabs. Once this list is non-empty, loadFilters serves it without a network
     * call.
     */
    ArrayList<ListInfoItem> filterItems = new ArrayList();
    // 由 Intent 传入的来源标记
    public int formWhere = 1;

    /**
     * The context supplies string resources, the network check and the stored location.
     */
    public SearchFilterPresenter(Context context) {
        this.context = context;
    }


    /**
     * 默认的效果分类
     */
    private ListInfoItem createDefaultEffectItem() {
        ListInfoItem listInfoItem = new ListInfoItem();
        listInfoItem.isSelect = false;
        listInfoItem.value1 = context
                .getString(R.string.description_common_all);
        listInfoItem.value2 = context
                .getString(R.string.description_whole_flower);
        listInfoItem.parentId = 0;
        listInfoItem.id = 0;
        ArrayList<ListInfoItem> itemInfos = new ArrayList<ListInfoItem>();
        listInfoItem.subItems = itemInfos;
        // The child swaps the parent's two texts, so its value2 holds the parent's value1 text.
        // This matches how buildEffectItems fills each child's value2 with its parent's name. Both
        // items use id 0 and parentId 0.
        ListInfoItem subInfo = new ListInfoItem();
        subInfo.isSelect = false;
        subInfo.value1 = context
                .getString(R.string.description_whole_flower);
        subInfo.value2 = context
                .getString(R.string.description_common_all);
        subInfo.id = 0;
        subInfo.parentId = 0;
        itemInfos.add(subInfo);

        return listInfoItem;
    }

    /**
     * 获取效果分类
     */
    public ArrayList<ListInfoItem> getEffectItems() {
        // On an empty cache, the default entry is seeded so the view gets at least one category
        // even before any fetch.
        if (effectItems.isEmpty()) {
            effectItems.add(createDefaultEffectItem());
        }
        // Clears the flags on parents and children so a reopened panel shows no earlier choice.
        // The cached list itself is returned, so callers share it with later fetches.
        for (ListInfoItem parentItem : effectItems) {
            parentItem.isSelect = (false);
            ArrayList<ListInfoItem> subItems = parentItem.getSubItems();
            if (subItems != null) {
                for (ListInfoItem subItem : subItems) {
                    subItem.isSelect = (false);
                }
            }
        }
        return effectItems;
    }

    /**
     * 獲取效果列表
     */
    public void requestEffects() {
        // Without network, nothing is sent and the view is not told.
        if (AppUtils.isNetworkAvailable(context)) {
            // Cancelling by tag first keeps only the newest effect request. Volley does not
            // deliver the results of cancelled requests, so a slower stale reply cannot land after
            // a newer one.
            RequestQueueHelper.requestQueue
                    .cancelAll("EFFECT_REQUEST_TAG");

            // The parameters are built now, so province or city changes made after this call do
            // not affect this request.
            JsonRequest request = new JsonRequest(context,
                    ApiUrls.ShopApiUrls.getEffectUrl(),
                    getRequestParams(), new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                    String responseString = (String) response;

                    // A reply that arrives after the view is gone is ignored, and the cache is
                    // left as it was.
                    if(filterView == null || filterView.isDetached()){
                        return;
                    }

                    MDLBaseResponse mdlBaseResponse = com.velderex.beauteous.json.AppUtils.parseResponse(
                            responseString,
                            new EffectPartRequest(this).getType());

                    if (mdlBaseResponse.isOk()) {
                        // The cache must be cleared first because buildEffectItems appends into
                        // it; without the clear, entries would repeat on every fetch. A reply that
                        // is not ok leaves the cache and the view unchanged.
                        effectItems.clear();
                        EffectPartResponseContent effectPartResponseContent = (EffectPartResponseContent) mdlBaseResponse
                                .getObj();
                        ArrayList<EffectObject> effectItemList = effectPartResponseContent
                                .getListData();

                        // The returned list is the cache itself, and it is shown directly.
                        ArrayList<ListInfoItem> allEffectItemData = buildEffectItems(effectItemList);
                        filterView.showEffectItems(allEffectItemData);

                    }
                }
            });
            request.setTag("EFFECT_REQUEST_TAG");
            RequestQueueHelper.requestQueue.add(request);
        }

    }

    /**
     * Builds the effect query and may change the selection. Province and city are sent only when a
     * specific province is chosen. Example: selectedProvince is empty, so it and selectedCity both
     * become the whole-country text; that equals wholeCountryValue, so the map stays empty and all
     * regions are meant.
     */
    private HashMap<String, String> getRequestParams() {
        String provinceCode = context
                .getString(R.string.description_whole_country);
        String cityCode = context
                .getString(R.string.description_whole_country);
        // selectedCity is defaulted only together with an empty province. If a province is set but
        // the city is empty, the city is sent as an encoded empty value.
        if (TextUtils.isEmpty(selectedProvince)) {
            selectedProvince = provinceCode;
            selectedCity = cityCode;
        }

        HashMap<String, String> map = new HashMap<String, String>();

        String wholeCountryValue = context
                .getString(R.string.description_whole_country);
        if (!TextUtils.isEmpty(selectedProvince)
                && (!wholeCountryValue.equals(selectedProvince))) {
            // 地域--不传则表示全部
            map.put("province", DeviceInfoUtils.urlEncode(selectedProvince));
            map.put("city", DeviceInfoUtils.urlEncode(selectedCity));
        }

        return map;

    }

    /**
     * 当前定位的城市
     */
    public String locateCurrentCity() {
        // Derives a label from the stored location and rewrites the selection. The province is
        // reset to whole country first, so every path leaves it defined. formWhere 0 skips the
        // location entirely. Otherwise the result is the matched city if found, then the matched
        // province, then whole country.
        MDLLocationInfo mdlLocationInfo = AppHelper
                .loadLocationInfo(context);
        String districtName = context
                .getString(R.string.description_whole_country);
        selectedProvince = districtName;
        // With formWhere 0, both province and city become whole country and that text is returned.
        if (formWhere == 0) {
            selectedCity = districtName;
            return districtName;
        }

        if (mdlLocationInfo != null) {
            String city = mdlLocationInfo.getCity();
            String province = mdlLocationInfo.getProvince();
            if (!TextUtils.isEmpty(province)) {
                // The match can come back empty. In that case selectedProvince ends empty and the
                // whole-country text is returned.
                selectedProvince = HomeDataController
                        .findMatchingProvince(province, context);
                if (!TextUtils.isEmpty(selectedProvince)) {
                    if (!TextUtils.isEmpty(city)) {
                        districtName = HomeDataController.findMatchingCity(
                                city, context);
                        // selectedCity takes the match result even when it is empty. When it is
                        // empty, the matched province becomes the returned label.
                        selectedCity = districtName;
                        if (!TextUtils.isEmpty(districtName)) {
                            return districtName;
                        }
                    }
                    districtName = selectedProvince;
                }
            }
        }

        return districtName;
    }

    public String getSelectedProvince() {
        return selectedProvince;
    }

    /**
     * Uses the same matching as locateCurrentCity, but starts from the current selection instead
     * of the stored location. Example: province "X" and city "" gives a province match, so the
     * matched province is returned and selectedCity is untouched. If both fields are empty, or
     * only the city is set, whole country is returned and neither field changes.
     */
    public String resolveCityName() {

        String cityName = context.getString(R.string.description_whole_country);
        if (!TextUtils.isEmpty(selectedCity) || !TextUtils.isEmpty(selectedProvince)) {
            String city = selectedCity;
            String province = selectedProvince;
            if (!TextUtils.isEmpty(province)) {
                selectedProvince = HomeDataController
                        .findMatchingProvince(province, context);
                if (!TextUtils.isEmpty(selectedProvince)) {
                    if (!TextUtils.isEmpty(city)) {
                        cityName = HomeDataController.findMatchingCity(
                                city, context);
                        selectedCity = cityName;
                        if (!TextUtils.isEmpty(cityName)) {
                            return cityName;
                        }
                    }
                    cityName = selectedProvince;
                }
            }
        }

        return cityName;



    }

    /**
     * Builds a fresh list of sort options each call. Display order follows insertion, and the ids
     * 0, 2 and 3 are not contiguous.
     */
    public ArrayList<ListInfoItem> buildFormTypeItems(){

        ArrayList<ListInfoItem> items = new ArrayList<ListInfoItem>();

        ListInfoItem item = new ListInfoItem();
        item.isSelect = false;
        item.value1 = (context.getString(R.string.description_search_order));
        item.id = 0;
        items.add(item);

        item = new ListInfoItem();
        item.isSelect = false;
        item.value1 = (context.getString(R.string.description_search_nearby));
        item.id = 2;
        items.add(item);

        item = new ListInfoItem();
        item.isSelect = false;
        item.value1 = (context.getString(R.string.description_search_duration));
        item.id = 3;
        items.add(item);

        return items;
    }



    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setFilterView(SearchFilterView filterView) {
        this.filterView = filterView;
    }

    public void setSelectedProvince(String selectedProvince) {
        this.selectedProvince = selectedProvince;
    }

    /**
     * Defaults to 1 when the extra is absent. Call this before locateCurrentCity, which reads
     * formWhere.
     */
    public void readIntentForm(Intent intent) {
        formWhere = intent.getIntExtra(
                "search_commodity_form_where",
                1);

    }

    /**
     * Serves the cached tabs with their flags reset, or fetches them when the cache is empty.
     * clearSelection runs on both paths. showNow only decides whether the list is pushed to the
     * view, and it must be non-null because it is unboxed. The cached path calls the view
     * directly, so a view must already be set. With no cache and no network, nothing happens.
     */
    public void loadFilters(Boolean showNow) {

        if (!filterItems.isEmpty()) {
            Iterator<ListInfoItem> iterator = filterItems.iterator();

            while (iterator.hasNext()) {
                ListInfoItem item = iterator.next();
                item.isSelect = (false);
            }

            filterView.clearSelection();
            if (showNow)
                filterView.showFilterItems(filterItems);


        } else if (AppUtils.isNetworkAvailable(this.context)) {

            // Cancelling by tag keeps at most one filter fetch in flight.
            RequestQueueHelper.requestQueue.cancelAll("FILTER_REQUEST_TAG");
            String url = ApiUrls.ShopApiUrls.getFilterStocksUrl();
            // Unlike the effect request, this one carries no province or city parameters.
            JsonRequest request = new JsonRequest(this.context, url,  new Response.Listener() {


                @Override
                public void onResponse(Object response) {
                    String responseString = (String) response;
                    if(filterView == null|| filterView.isDetached()){
                        return;
                    }

                    MDLBaseResponse baseResponse = com.velderex.beauteous.json.AppUtils
                            .parseResponse(responseString, new FilterTabTypeToken(this).getType());
                    if (baseResponse.isOk()) {
                        FilterTabResponseContent tabContent = (FilterTabResponseContent) baseResponse
                                .getObj();
                        ArrayList<FilterTabObject> tabItemObjects = tabContent.getListData();
                        // The cache is filled only if it is still empty, so an existing list is
                        // never replaced by a later reply.
                        if(filterItems.isEmpty()) {
                            ArrayList<ListInfoItem> filters = SearchFilterPresenter.this.toFilterItems(tabItemObjects);
                            SearchFilterPresenter.this.filterItems = filters;
                        }

                        filterView.clearSelection();
                        if (showNow) {
                            filterView.showFilterItems(filterItems);
                        }

                    }
                }


            });
            request.setTag("FILTER_REQUEST_TAG");
            RequestQueueHelper.requestQueue.add(request);
        }
    }




    /**
     * Appends into the cache rather than a new list, so the caller must clear it first. The
     * default entry goes first. Then there is one parent per effect, with id and parentId both set
     * to the effect id. Each parent's children start with an "all" entry (id 0), followed by the
     * effect's items. Example: effect 5 named E with items 11 and 12 gives parent (5,5) and
     * children with ids 0, 11 and 12, each with parentId 5 and value2 E.
     */
    private ArrayList<ListInfoItem> buildEffectItems(ArrayList<EffectObject> effectItemList) {

        effectItems.add(createDefaultEffectItem());

        for (EffectObject effectItem : effectItemList) {
            String effectName = effectItem.getName();
            ArrayList<ItemObject> subItems = effectItem.getItem();
            ListInfoItem parentItem = new ListInfoItem();
            parentItem.isSelect = false;
            parentItem.value1 = effectName;
            parentItem.parentId = effectItem.getEffectId();
            parentItem.id = effectItem.getEffectId();
            ArrayList<ListInfoItem> itemInfos = new ArrayList<ListInfoItem>();
            parentItem.subItems = itemInfos;
            ListInfoItem subInfo = new ListInfoItem();
            subInfo.isSelect = false;
            subInfo.value1 = (context
                    .getString(R.string.filter_effect_all));
            subInfo.value2 = effectName;
            subInfo.id = 0;
            subInfo.parentId = effectItem.getEffectId();
            itemInfos.add(subInfo);

            for (ItemObject subItem : subItems) {
                ListInfoItem itemInfo = new ListInfoItem();
                itemInfo.isSelect = false;
                itemInfo.value1 = subItem.getItemName();
                itemInfo.value2 = effectName;
                itemInfo.id = (subItem.getItemId());
                itemInfo.parentId = effectItem.getEffectId();
                itemInfos.add(itemInfo);
            }

            effectItems.add(parentItem);
        }

        return effectItems;

    }


    /**
     * Builds a flat list with one item per tab, carrying its title and id and no sub-items. Empty
     * input yields an empty list, so the cache stays empty and the next loadFilters fetches again.
     */
    private ArrayList<ListInfoItem> toFilterItems(ArrayList<FilterTabObject> tabItemObjects) {

        ArrayList<ListInfoItem> items = new ArrayList<ListInfoItem>();
        for(FilterTabObject data:tabItemObjects){
            ListInfoItem item = new ListInfoItem();
            item.isSelect = false;
            item.value1 = data.getTitle();
            item.id = data.getId();
            items.add(item);
        }

        return items;
    }

    /**
     * Built fresh on each call. A whole-country entry comes first, with one child of the same
     * text. Then each province follows with its cities as children, and each child's value2 holds
     * its province name. Province order follows HashMap key iteration, so it is not fixed. No ids
     * are set here.
     */
    public ArrayList<ListInfoItem> buildAreaItems() {
        HashMap<String, ArrayList<String>> allNations = HomeDataController
                .getEcommerceAreaInfo(context).getAreaInfo();
        Set<String> set = allNations.keySet();

        ArrayList<ListInfoItem> areaItems = new ArrayList<ListInfoItem>();
        // 添加“全国”按钮
        ListInfoItem listInfoItem = new ListInfoItem();
        listInfoItem.isSelect = false;
        listInfoItem.value1 = context
                .getString(R.string.description_whole_country);
        ArrayList<ListInfoItem> itemInfos = new ArrayList<ListInfoItem>();
        listInfoItem.subItems = itemInfos;
        ListInfoItem subInfo = new ListInfoItem();
        subInfo.isSelect = false;
        subInfo.value1 = context
                .getString(R.string.description_whole_country);
        subInfo.value2 = listInfoItem.value1;
        itemInfos.add(subInfo);
        areaItems.add(listInfoItem);

        for (String province : set) {
            listInfoItem = new ListInfoItem();
            listInfoItem.isSelect = false;
            listInfoItem.value1 = province;
            itemInfos = new ArrayList<ListInfoItem>();
            listInfoItem.subItems = itemInfos;
            ArrayList<String> cities = allNations.get(province);
            for (String city : cities) {
                subInfo = new ListInfoItem();
                subInfo.isSelect = false;
                subInfo.value1 = city;
                // listInfoItem now refers to the current province, so each city is tagged with its
                // own parent.
                subInfo.value2 = listInfoItem.value1;
                itemInfos.add(subInfo);
            }

            areaItems.add(listInfoItem);

        }

        return areaItems;

    }


    /**
     * The view contract the callbacks use. isDetached lets replies be dropped after the view goes
     * away. clearSelection runs before each filter list is shown.
     */
    public interface SearchFilterView {
        void showEffectItems(ArrayList<ListInfoItem> items);

        void showFilterItems(ArrayList<ListInfoItem> items);

        boolean isDetached();

        void clearSelection();
    }
}
