/*
 * Handles the string body of a Volley list request for its fragment. It stops the list view's
 * load-more and refresh indicators, parses the JSON into an ArticleGroupListResponse, and on
 * success either replaces or extends the fragment's data list before notifying the adapter. Empty
 * and error results are shown through the fragment's no-data view.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.ArticleGroupListResponse;
import com.velderex.beauteous.response.ArticleGroupListResponseContent;
import core.common.util.log.Logger;

class ArticleGroupListCallback implements Response.Listener {

	final MyBeautifyMainFragment fragment;

	/**
	 * When false, existing items are cleared before the new page is added. When true, the page is
	 * appended to what is already shown.
	 */
	final boolean refresh;

	ArticleGroupListCallback(MyBeautifyMainFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
    public void onResponse(Object r) {
        String response = (String) r;
		Logger.debug(" response ; ", response);
        // A fragment that is being removed is skipped entirely, so its views are not touched after
        // it leaves.
        if (!fragment.isRemoving()){
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		ArticleGroupListResponse listResponse = AppUtils.fromJson(response,
				ArticleGroupListResponse.class);
        if (listResponse.isOk()) {
            ArticleGroupListResponseContent content = listResponse.getObj();
			if (!refresh) {
				fragment.dataList.clear();
			}
			fragment.dataList.addAll(content.getListData());
			fragment.adapter.notifyDataSetChanged();
			// An empty result on a replacing load disables paging and shows no-data state 1. Any
			// other success re-enables load-more.
			if (!refresh && fragment.dataList.isEmpty()) {
				fragment.listView.setNoMoreData();
				fragment.noDataView.showState(1);
			} else {
				fragment.listView.setLoadMoreFinished(true);
			}
        } else {
			// A failure reaches the user only when a replacing load leaves the list empty. A
			// failed append, or a failure with items still listed, keeps the current items without
			// a message.
			if (!refresh && fragment.dataList.isEmpty()) {
				fragment.showTip(listResponse.getMessage());
				fragment.listView.setNoMoreData();
				fragment.noDataView.showState(2);
			}
        }
        }
    }

}
