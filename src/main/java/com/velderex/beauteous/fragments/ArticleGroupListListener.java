/*
 * Handles a successful reply for the return form's article-group list. It parses the JSON string,
 * adds any returned groups to the host fragment's returnItems, and shows the server message when
 * the reply is not ok. In both cases it then updates the cashback state from the fragment's order
 * and the reply's getNow value.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.ArticleGroupListResponse;

import java.util.ArrayList;

class ArticleGroupListListener implements Response.Listener {
    final SubmitReturnStep1Fragment hostFragment;

    ArticleGroupListListener(SubmitReturnStep1Fragment owner) {
        hostFragment = owner;
    }

    @Override
    public void onResponse(Object resposne) {
        String s = (String) resposne;
        // A fragment being removed skips everything, including closing the loading indicator, so
        // no view of a departing fragment is touched.
        if (hostFragment.isRemoving()) {
            return;
        }
        hostFragment.closeLoading();
        ArticleGroupListResponse listResponse = AppUtils.fromJson(s, ArticleGroupListResponse.class);
        if (listResponse.isOk()) {
            ArrayList<ArticleGroupObject> list = listResponse.getObj().getListData();
            if (list != null) {
                // Groups are appended, not swapped in, so a second reply adds to the entries
                // already held.
                hostFragment.returnItems.addAll(list);
            }
        } else {
            hostFragment.showTip(listResponse.getMessage());
        }
        hostFragment.updateCashbackState(hostFragment.order, listResponse.getNow());
    }


}
