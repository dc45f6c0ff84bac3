/*
 * Builds the share fields from the presenter's current article and hands them to DeepLinkRouter;
 * nothing happens before the article has loaded.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.views.SafeClickListener;

import java.util.ArrayList;

/**
 * Shares the single content page's article (share type 4): its title, the first 60 characters of
 * its content and its first photo.
 */
class SingleContentShareBtnListener extends SafeClickListener {

    SingleContentShareBtnListener(ArticleSingleContentNewActivity activity) {
        this.activity = activity;
    }

    final ArticleSingleContentNewActivity activity;

    @Override
    public void onSafeClick(View v) {
        ArticleObject article = activity.presenter.getArticle();
        if (article == null) {
            return;
        }
        // A null content becomes empty so the length check and substring cannot fail; longer text
        // is cut to its first 60 characters, so 150 characters become 60 while 40 stay 40.
        String content = article.getContent() != null ? article.getContent() : "";
        if (content.length() > 60) {
            content = content.substring(0, 60);
        }
        ArrayList<PicObject> photoes = article.getPhotoes();
        // Without photos the image argument is an empty string rather than null.
        String image = photoes != null && !photoes.isEmpty() ? photoes.get(0).getUrl() : "";
        DeepLinkRouter.shareWithBundle(activity, article.getTitle(), content, article.getAid(), "", image, 4);
    }
}
