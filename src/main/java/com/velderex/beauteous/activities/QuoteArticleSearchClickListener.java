/*
 * Each button carries an ActionTag. Its type picks delete or the right button, and for the right
 * button its value chooses between searching and cancelling.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;

/**
 * The search area's buttons: delete (action 1) empties the input; the right button (action 2)
 * searches for the input, or, while it is empty, cancels the search and brings the list back.
 */
class QuoteArticleSearchClickListener extends SafeClickListener {

    final QuoteArticleActivity activity;

    QuoteArticleSearchClickListener(QuoteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        // Every view using this listener must carry an ActionTag; any other tag fails the cast.
        ActionTag tag = (ActionTag) view.getTag();
        if (tag.getmActionType() == 1) {
            activity.searchEdit.setText("");
        } else if (Boolean.TRUE.equals(tag.getValue())) {
            // isSearching is set before the request so its response does not overwrite the saved
            // non-search list in articleCache.
            activity.isSearching = true;
            InputViewUtils.hideSoftInput(activity, activity.searchEdit);
            activity.requestData(true, 1);
        } else {
            // Cancelling restores the rows and page number saved by the last non-search response,
            // so load-more resumes where the plain list stopped.
            activity.isSearching = false;
            activity.emptyTip.setVisibility(View.INVISIBLE);
            activity.articleGroupObjects.clear();
            activity.articleGroupObjects.addAll(activity.articleCache.groups);
            activity.articleGroupItems.clear();
            activity.articleGroupItems.addAll(QuoteArticleActivity.toArticleGroupItems(activity.articleCache.groups));
            activity.pageNumber = activity.articleCache.pageNumber;
            // Load-more is turned back on even if the cached list's last page came back empty.
            activity.listContent.setPullLoadEnable(true);
            activity.adapter.notifyDataSetChanged();
            activity.hideSearchArea();
            activity.showTopView();
        }
    }
}
