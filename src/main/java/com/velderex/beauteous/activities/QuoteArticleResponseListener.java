package com.velderex.beauteous.activities;

import android.view.View;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.ArticleGroupListResponse;

import java.util.ArrayList;

/**
 * A page of the quote picker: the first replaces the rows, later ones add to them; an empty page
 * ends load-more. An empty first page shows the search's no-result tip, or, for the user's own
 * list, the empty tip. The list outside a search is kept to be shown again after one.
 */
class QuoteArticleResponseListener implements Response.Listener<String> {

    final QuoteArticleActivity activity;
    final boolean firstRequest;
    final int pageNumber;

    QuoteArticleResponseListener(QuoteArticleActivity activity, boolean firstRequest, int pageNumber) {
        this.activity = activity;
        this.firstRequest = firstRequest;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onResponse(String response) {
        activity.stopRefresh();
        ArticleGroupListResponse reply = AppUtils.fromJson(response, ArticleGroupListResponse.class);
        if (reply == null || !reply.isOk() || reply.getObj() == null) {
            activity.showToast(reply == null ? null : reply.getMessage());
            return;
        }
        ArrayList<ArticleGroupObject> incoming = reply.getObj().getListData();
        if (firstRequest) {
            activity.articleGroupObjects.clear();
            activity.articleGroupItems.clear();
        }
        activity.articleGroupObjects.addAll(incoming);
        activity.articleGroupItems.addAll(QuoteArticleActivity.toArticleGroupItems(incoming));
        activity.pageNumber = pageNumber;
        if (!activity.isSearching) {
            activity.articleCache.save(activity.articleGroupObjects, pageNumber);
        }
        activity.listContent.setPullLoadEnable(!incoming.isEmpty());
        activity.adapter.notifyDataSetChanged();
        if (firstRequest && incoming.isEmpty()) {
            if (activity.isSearching) {
                activity.showNoContentTip();
            } else {
                activity.myEmptyTip.setVisibility(View.VISIBLE);
            }
        }
    }
}
