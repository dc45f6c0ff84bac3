/*
 * Handles taps in PostArticleActivityNew's list. When the tapped row's adapter item is an
 * ArticleGroupObject, it starts appending an entry to it, passing 1000 and true, then closes this
 * screen with its exit animation.
 */
package com.velderex.beauteous.activities;

import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final PostArticleActivityNew activity;

    ListItemClickListener(PostArticleActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A diary of mine: one more entry of it; header and footer rows hold no diary.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof ArticleGroupObject) {
            // The exit follows only a diary row, so taps on other rows leave the screen open.
            SNSForwardController.appendBeautifyContent(activity, (ArticleGroupObject) item, 1000, true);
            activity.exitWithAnimation();
        }
    }
}
