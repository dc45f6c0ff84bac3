/*
 * Receives the presenter's load results and messages; each load refreshes the list and, once the
 * article and its writer are known, sets the bottom input bar from the article's comment draft.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.presenter.ArticlePresenterCallback;
import com.velderex.beauteous.views.FakeInputView;

/**
 * The single content presenter's answers: a load ends the list's pull and readies the input bar
 * for a comment on the article, under a draft kept by the article's id.
 */
class SingleContentPresenterCallback implements ArticlePresenterCallback {

    SingleContentPresenterCallback(ArticleSingleContentNewActivity activity) {
        this.activity = activity;
    }

    final ArticleSingleContentNewActivity activity;

    @Override
    public void onDataLoaded() {
        if (activity.listContent == null) {
            return;
        }
        // Both pull states are ended because the callback does not say whether a refresh or a next
        // page arrived.
        activity.listContent.stopRefresh();
        activity.listContent.stopLoadMore();
        activity.adapter.notifyDataSetChanged();
        ArticleObject article = activity.presenter.getArticle();
        long id = activity.presenter.getArticleId();
        // Without the article or its user the input bar keeps its earlier hint and mode.
        if (article != null && article.getUser() != null) {
            WriteCommentInfo draft = WriteCommentDraftController.getDraft(id);
            // An existing draft keeps its hint; a new one gets the article id as first and third
            // argument and the writer's nickname as hint.
            if (draft == null) {
                draft = WriteCommentDraftController.createDraft(id, null, id);
                draft.hintName = article.getUser().getNickname();
            }
            activity.bottomInput.setHintText(draft.hintName);
            activity.bottomInput.setInputMode(FakeInputView.MODE_ACTION_NOT_LOGED_IN, 1, id);
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showToast(message);
    }
}
