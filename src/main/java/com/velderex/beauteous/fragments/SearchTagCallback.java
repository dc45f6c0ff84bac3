/*
 * Volley listener that parses a hot-tag search reply and stores the whole response through
 * SearchTagHelper.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.Response;
import com.velderex.beauteous.controllers.SearchTagHelper;
import com.velderex.beauteous.datamodels.SearchTagObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.SearchTagResponse;

import java.util.ArrayList;

class SearchTagCallback implements Response.Listener {
    final SearchTagFragment fragment;

    SearchTagCallback(SearchTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        SearchTagResponse searchResponse = AppUtils.fromJson((String) response, SearchTagResponse.class);
        if (searchResponse != null && searchResponse.isOk()) {
            ArrayList<SearchTagObject> tags = searchResponse.getObj();
            // Only an OK reply with at least one tag is saved; null, failed or empty replies leave
            // stored hot words unchanged.
            if (tags != null && !tags.isEmpty()) {
                new SearchTagHelper(this.fragment.mActivity).saveHotWords(searchResponse);
            }
        }
    }
}
