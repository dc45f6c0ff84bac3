/*
 * Turns a tapped list row into the picker's result and closes the picker.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped article is handed back to the input screen as the quote (quote_article_key).
 */
class QuoteArticleItemClickListener implements AdapterView.OnItemClickListener {

    final QuoteArticleActivity activity;

    QuoteArticleItemClickListener(QuoteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts the list's header views, so they are subtracted to index the items;
        // with one header, position 1 is item 0.
        int index = position - activity.listContent.getHeaderViewsCount();
        // Taps on a header or on anything past the last item fall outside the items and are
        // ignored, leaving the picker open.
        if (index < 0 || index >= activity.articleGroupItems.size()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("quote_article_key", activity.articleGroupItems.get(index).getArticleGroupObject());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
