/*
 * Volley listener for the article-group count request; it parses the JSON into an
 * ArticleGroupNumResponse and passes it to the presenter, which then loads comment page 1.
 */
package com.velderex.beauteous.article.comment;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.ArticleGroupNumResponse;
import lib.core.util.log.Logger;

class ArticleGroupNumCallback implements Response.Listener {

    final CommentListPresenter presenter;

    ArticleGroupNumCallback(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response) {
        final String jsonString = (String) response;
        Logger.debug("response : ", jsonString);
        // The raw response is logged first. It is then dropped while no view is attached, so no
        // comment load starts for a closed page.
        if (presenter.view == null) {
            return;
        }
        ArticleGroupNumResponse articleGroupNumResponse = AppUtils
                .fromJson(jsonString, ArticleGroupNumResponse.class);
        presenter.onArticleGroupNumLoaded(articleGroupNumResponse);
    }

}
