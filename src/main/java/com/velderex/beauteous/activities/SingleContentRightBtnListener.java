package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.views.SafeClickListener;

/**
 * The single content page's right button: opened from an article, it opens that article's diary;
 * otherwise it shares the article.
 */
class SingleContentRightBtnListener extends SafeClickListener {

    SingleContentRightBtnListener(ArticleSingleContentNewActivity activity) {
        this.activity = activity;
    }

    final ArticleSingleContentNewActivity activity;

    @Override
    public void onSafeClick(View v) {
        ArticleObject article = activity.presenter.getArticle();
        if (!activity.presenter.isFromArticle()) {
            new SingleContentShareBtnListener(activity).onSafeClick(v);
        } else if (article != null) {
            SNSForwardController.toArticleGroupDetails(activity, article.getGid());
        }
    }
}
