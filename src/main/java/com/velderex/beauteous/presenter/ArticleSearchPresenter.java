/*
 * Parses a whole-search JSON response, keeps only the article group of each search entry, and
 * merges those groups into the loader's items and layoutItems lists. When dropAll is false, the
 * lists and the page tracker's seen set are reset first, so this response becomes the whole list.
 * An empty result on an empty list shows the empty state instead.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.listitem.ArticleLayoutItemNew;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.SearchWholeResponse;

import java.util.ArrayList;

public class ArticleSearchPresenter extends ArticleGroupListLoader {

    public ArticleSearchPresenter(Context context) {
        super(context);
    }

    @Override
    protected void handleResponse(String response, Boolean dropAll, int pageNumber) {
        SearchWholeResponse responsePojo = AppUtils.fromJson(response, SearchWholeResponse.class);
        // A response that cannot be parsed is dropped without telling the view.
        if (responsePojo == null)
            return;
        if (responsePojo.isOk()) {
            ArrayList<SearchWholeObject> list = responsePojo.getObj().getListData();
            ArrayList<ArticleGroupObject> newList = new ArrayList<>();
            for (SearchWholeObject obj : list) {
                newList.add(obj.getArticleGroup());
            }
            // dropAll false means a fresh load: both lists and the tracker restart together so
            // they stay in step.
            if (!dropAll) {
                items.clear();
                layoutItems.clear();
                pageTracker.clearSeen();
            }

            if (items.isEmpty() && newList.size() == 0) {
                if (listView != null) {
                    hasMore = false;
                    listView.stopRefreshing();
                    listView.showEmptyView();
                    listView.showEmptyState(1);
                }
                return;
            }

            if (listView != null) {
                listView.showLoading();
            }

            this.pageNumber = pageNumber;
            // hasMore comes from the raw count of groups in this response, read before
            // filterNewArticleGroups is called on the list.
            hasMore = newList.size() > 0;
            pageTracker.filterNewArticleGroups(newList);
            items.addAll(newList);
            ArrayList<ArticleLayoutItemNew> layoutItems = toLayoutItems(newList);
            this.layoutItems.addAll(layoutItems);
            if (listView != null) {
                listView.setHasMore(hasMore);
                listView.stopRefreshing();
            }
        } else {
            if (listView != null) {
                listView.showError(true, responsePojo.getMessage());
            }
        }
    }
}
