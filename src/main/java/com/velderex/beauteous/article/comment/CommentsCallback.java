/*
 * Volley listener that parses a comments payload into CommentsResponse and hands it to the
 * presenter's handleComments, which replaces the presenter's comment list and rebuilds the comment
 * rows.
 */
package com.velderex.beauteous.article.comment;

import com.android.volley.Response;
import com.velderex.beauteous.response.CommentsResponse;
import com.velderex.beauteous.utils.DebugLog;

class CommentsCallback implements Response.Listener<String> {
    final ArticleDetailPresenter presenter;

    CommentsCallback(ArticleDetailPresenter artDetailPresenter) {
        presenter = artDetailPresenter;
    }

    @Override
    public void onResponse(String result) {
        CommentsResponse response = DebugLog.parse("response : ",
                result, result, CommentsResponse.class);
        presenter.handleComments(response);
    }
}
