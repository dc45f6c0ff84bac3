package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BeautifySequenceListResponse;

/**
 * A page of the diary's articles: a fresh load replaces the articles, a load-more adds to them;
 * the next page is asked for only while hasNext is 1.
 */
class ArticlesResponseListener implements Response.Listener<String> {

    final BeautifySequenceActivity activity;
    final boolean isLoadingMore;

    ArticlesResponseListener(BeautifySequenceActivity activity, boolean isLoadingMore) {
        this.activity = activity;
        this.isLoadingMore = isLoadingMore;
    }

    @Override
    public void onResponse(String response) {
        activity.contentList.stopRefresh();
        activity.contentList.stopLoadMore();
        BeautifySequenceListResponse reply = AppUtils.fromJson(response, BeautifySequenceListResponse.class);
        if (reply == null || !reply.isOk() || reply.getObj() == null || reply.getObj().getListData() == null) {
            return;
        }
        if (!isLoadingMore) {
            activity.sequence.getArticles().clear();
        }
        activity.sequence.getArticles().addAll(reply.getObj().getListData());
        activity.page++;
        activity.contentList.setPullLoadEnable(reply.getObj().getHasNext() == 1);
        activity.buildItemList();
        activity.adapter.notifyDataSetChanged();
    }
}
