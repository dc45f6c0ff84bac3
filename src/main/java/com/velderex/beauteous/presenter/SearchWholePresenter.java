/*
 * Loads pages of whole-search results on top of BaseListLoader, which supplies url, context,
 * layoutItems and listView and calls the hooks here. Each reply is parsed into a search response.
 * On success, the page's objects go to applyData with the refresh flag and page index. Otherwise
 * the list view, if one is set, shows an error with the server message.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.SearchItemAdapter;
import com.velderex.beauteous.controllers.ArticleListCallback;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.listitem.SearchLayoutItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.SearchWholeResponse;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchWholePresenter extends BaseListLoader<SearchWholeObject, SearchLayoutItem> {

    public SearchWholePresenter(Context context) {
        super(context);
    }


    /**
     * pageIndex is ignored, so every page is requested from the same url.
     */
    @Override
    protected String buildUrl(int pageIndex) {
        return url;
    }




    @Override
    public BaseItemAdapter createAdapter() {
        SearchItemAdapter adapter = new SearchItemAdapter(context, layoutItems);
        return adapter;
    }


    @Override
    protected void handleResponse(String responseString, Boolean isRefresh, int pageIndex) {
        SearchWholeResponse response = AppUtils.fromJson(responseString, SearchWholeResponse.class);
        if (response.isOk()) {
            // Refresh handling and paging are left to applyData in the base class.
            ArrayList<SearchWholeObject> list = response.getObj().getListData();
            applyData(list, isRefresh, pageIndex);
        } else {
            ArticleListCallback listView = this.listView;
            if (listView != null) {
                listView.showError(true,response.getMessage());
            }
        }
    }

    @Override
    protected ArrayList<SearchLayoutItem> toLayoutItems(ArrayList<SearchWholeObject> listObjects) {
        ArrayList<SearchLayoutItem> list = new ArrayList<>();
        Iterator iterator = listObjects.iterator();
        while(iterator.hasNext()) {
            SearchWholeObject object = (SearchWholeObject)iterator.next();
            SearchLayoutItem item = new SearchLayoutItem();
            item.setmObject(object);
            list.add(item);
        }
        return list;
    }
}
