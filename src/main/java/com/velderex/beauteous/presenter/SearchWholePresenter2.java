/*
 * Loads whole-search results through the base list loader, turning each search entry into a
 * SearchLayoutItem shown by an ActionItemAdapter. Parsing happens here, while merging the entries
 * into the lists is left to the inherited applyData.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.velderex.beauteous.adapter.ActionItemAdapter;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.SearchLayoutItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.SearchWholeResponse;

import java.util.ArrayList;

public class SearchWholePresenter2 extends BaseListLoader<SearchWholeObject, SearchLayoutItem> {

    public SearchWholePresenter2(Context context) {
        super(context);
    }

    @Override
    protected String buildUrl(int pageNumber) {
        // The page number is ignored, so every page requests the same url.
        return url;
    }

    @Override
    protected void handleResponse(String response, Boolean dropAll, int pageNumber) {
        SearchWholeResponse responsePojo = AppUtils.fromJson(response, SearchWholeResponse.class);
        // Successful lists go to applyData with the same dropAll and page arguments; failures show
        // the server message.
        if (responsePojo.isOk()) {
            applyData(responsePojo.getObj().getListData(), dropAll, pageNumber);
        } else {
            if (listView != null) {
                listView.showError(true, responsePojo.getMessage());
            }
        }
    }

    @Override
    protected ArrayList<SearchLayoutItem> toLayoutItems(ArrayList<SearchWholeObject> items) {
        ArrayList<SearchLayoutItem> viewModelList = new ArrayList<SearchLayoutItem>();
        for (SearchWholeObject articleObj : items) {
            SearchLayoutItem layoutObject = new SearchLayoutItem();
            layoutObject.setmObject(articleObj);
            // The action tag holds the entry itself, with -1 for both other values.
            layoutObject.setActionTag(new ActionTag(-1, -1, articleObj));
            viewModelList.add(layoutObject);
        }
        return viewModelList;
    }

    @Override
    public BaseItemAdapter createAdapter() {
        // The adapter gets the shared layoutItems list and the loader's requestType.
        return new ActionItemAdapter(context, layoutItems, requestType);
    }
}
