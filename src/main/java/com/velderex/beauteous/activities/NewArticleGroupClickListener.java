/*
 * When a group row is tapped, passes that ArticleGroupObject to appendBeautifyContent with 1000
 * and true, then closes this screen with a fade. A null item leaves the screen open.
 */
package com.velderex.beauteous.activities;

import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;

class NewArticleGroupClickListener implements AdapterView.OnItemClickListener {

    final NewArticleActivity activity;

    NewArticleGroupClickListener(NewArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArticleGroupObject item = (ArticleGroupObject) parent.getAdapter().getItem(position);
        if (item != null) {
            SNSForwardController.appendBeautifyContent(activity, item, 1000, true);
            activity.closeWithFade();
        }
    }
}
