/*
 * Runs the combined search. Every page goes to the same url, with the search term and page number
 * sent as the q and pn parameters, plus the referring page when one was given. Successful replies
 * are passed to the inherited applyData. toLayoutItems groups the results by type and writes one
 * section per type into layoutItems, in the order each type first appears.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Bundle;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.SearchResultAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.SearchLayoutItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.SearchWholeResponse;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class SearchListPresenter extends BaseListLoader<SearchWholeObject, SearchLayoutItem> {

    private String searchFrom;

    public SearchListPresenter(Context context) {
        super(context);
    }

    @Override
    protected String buildUrl(int page) {
        // The page is not used here; it reaches the server only through the pn parameter.
        return ApiUrls.getSearchAllUrl();
    }

    @Override
    public BaseItemAdapter createAdapter() {
        return new SearchResultAdapter(context, layoutItems, requestType);
    }

    @Override
    protected void handleResponse(String response, Boolean isLoadMore, int page) {
        SearchWholeResponse resp = AppUtils.fromJson(response, SearchWholeResponse.class);
        if (resp.isOk()) {
            ArrayList<SearchWholeObject> listData = resp.getObj().getListData();
            applyData(listData, isLoadMore, page);
        } else {
            if (listView != null)
                listView.showError(false, resp.getMessage());
        }
    }

    @Override
    protected void onArgumentsRead(Bundle args) {
        searchFrom = args.getString("search_from_where");
    }

    @Override
    protected HashMap<String, String> buildParams(int page) {
        HashMap<String, String> params = new HashMap();
        // Without a search term, neither q nor pn is sent.
        if (!TextUtils.isEmpty(searchTag)) {
            params.put("q", DeviceInfoUtils.urlEncode(searchTag));
            params.put("pn", String.valueOf(page));
        }

        //上一级页面来源
        if (!TextUtils.isEmpty(searchFrom)) {
            params.put("referer", DeviceInfoUtils.urlEncode(searchFrom));
        }
        return params;
    }

    /**
     * Rows are added straight to layoutItems, and the returned list is never filled, so it stays
     * empty.
     */
    @Override
    protected ArrayList<SearchLayoutItem> toLayoutItems(ArrayList<SearchWholeObject> objects) {
        ArrayList<SearchLayoutItem> songViewObjs = new ArrayList<>();
        ArrayList<SearchWholeObject> cpObjects = new ArrayList<>();
        ArrayList<SearchWholeObject> youliaoObjects = new ArrayList<>();
        ArrayList<SearchWholeObject> funObjects = new ArrayList<>();
        ArrayList<SearchWholeObject> fun1Objects = new ArrayList<>();
        ArrayList<SearchWholeObject> fun2Objects = new ArrayList<>();
        ArrayList<SearchWholeObject> fun4Objects = new ArrayList<>();
        ArrayList<SearchWholeObject> shopObjects = new ArrayList<>();
        ArrayList<SearchWholeObject> projectObjects = new ArrayList<>();
        ArrayList<SearchWholeObject> doctorObjects = new ArrayList<>();
        ArrayList<SearchWholeObject> hospitalObjects = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        // Buckets each result by type 1 to 10 and records each type once, in order of first
        // appearance. Other types are recorded too, but they fall through both switches without
        // adding rows.
        for (SearchWholeObject obj :objects) {
            int type = obj.getType();
            switch (type) {
                case 1:
                    cpObjects.add(obj);
                    break;
                case 2:
                    youliaoObjects.add(obj);
                    break;
                case 3:
                    funObjects.add(obj);
                    break;
                case 4:
                    fun1Objects.add(obj);
                    break;
                case 5:
                    fun2Objects.add(obj);
                    break;
                case 6:
                    fun4Objects.add(obj);
                    break;
                case 7:
                    shopObjects.add(obj);
                    break;
                case 8:
                    projectObjects.add(obj);
                    break;
                case 9:
                    doctorObjects.add(obj);
                    break;
                case 10:
                    hospitalObjects.add(obj);
                    break;
                default:
                    break;
            }
            if (!types.contains(type))
                types.add(type);
        }

        // Example: result types 2, 1, 2, 7 give the order 2, 1, 7 and eight rows. These are the
        // type 2 header, its two rows and its more row, one bare row for type 1, then the type 7
        // header, its row and its more row.
        for (int t: types) {
            switch (t) {
                // Each type 1 result gets one row of layout type 0, with no header or more row.
                case 1:
                    for (SearchWholeObject obj : cpObjects) {
                        SearchLayoutItem productitem = new SearchLayoutItem();
                        ActionTag actiontag = new ActionTag(1, -1, obj);
                        productitem.setType(0);
                        productitem.setActionTag(actiontag);
                        layoutItems.add(productitem);
                    }
                    break;
                case 2:
                    addSection(context.getString(R.string.search_section_youliao), youliaoObjects, 1, 2, t,
                            context.getString(R.string.search_more_youliao));
                    break;
                case 3:
                    addSection(context.getString(R.string.search_section_materials), funObjects, 2, 3, t,
                            context.getString(R.string.search_more_materials));
                    break;
                case 4:
                    addSection(context.getString(R.string.search_section_devices), fun1Objects, 2, 3, t,
                            context.getString(R.string.search_more_devices));
                    break;
                case 5:
                    addSection(context.getString(R.string.search_section_solutions), fun2Objects, 2, 3, t,
                            context.getString(R.string.search_more_solutions));
                    break;
                case 6:
                    addSection(context.getString(R.string.search_section_articles), fun4Objects, 3, 4, t,
                            context.getString(R.string.search_more_articles));
                    break;
                case 7:
                    addSection(context.getString(R.string.search_section_commodities), shopObjects, 4, 5, t,
                            context.getString(R.string.search_more_commodities));
                    break;
                // The child layout and action id differ per case. Types 3 to 5 share layout 2 with
                // id 3, while types 8, 9 and 10 all use id 6, with layouts 6, 7 and 5
                // respectively.
                case 8:
                    addSection(context.getString(R.string.search_section_doctors), projectObjects, 6, 6, t,
                            context.getString(R.string.search_more_doctors));
                    break;
                case 9:
                    addSection(context.getString(R.string.search_section_hospitals), doctorObjects, 7, 6, t,
                            context.getString(R.string.search_more_hospitals));
                    break;
                case 10:
                    addSection(context.getString(R.string.search_section_users), hospitalObjects, 5, 6, t,
                            context.getString(R.string.search_more_users));
                    break;
                default:
                    break;
            }
        }
        return songViewObjs;
    }

    /**
     * Writes one section. A title row of type 9 comes first, then one row of childType per result
     * with an ActionTag of childTypeID and that result. Last is a more row of type 8 whose
     * ActionTag holds 8, the search type and the more text. Callers pass only types that occurred,
     * so each section has at least one result row.
     */
    protected void addSection(String titleTip, ArrayList<SearchWholeObject> objs, int childType, int childTypeID, int searchType, String moreText) {
        SearchLayoutItem layoutItem = new SearchLayoutItem();
        ActionTag actionTag = new ActionTag(-1, -1);
        actionTag.setTitle(titleTip);
        layoutItem.setType(9);
        layoutItem.setActionTag(actionTag);
        layoutItems.add(layoutItem);

        for (SearchWholeObject subObj : objs) {
            SearchLayoutItem subitem = new SearchLayoutItem();
            ActionTag subtag = new ActionTag(childTypeID, -1, subObj);
            subitem.setType(childType);
            subitem.setActionTag(subtag);
            layoutItems.add(subitem);
        }
        // 更多layoutItem
        SearchLayoutItem moreLayoutItem = new SearchLayoutItem();
        moreLayoutItem.setType(8);
        ActionTag moreActionTag = new ActionTag(8, searchType);
        moreActionTag.setTitle(moreText);
        moreLayoutItem.setActionTag(moreActionTag);
        layoutItems.add(moreLayoutItem);
    }
}
