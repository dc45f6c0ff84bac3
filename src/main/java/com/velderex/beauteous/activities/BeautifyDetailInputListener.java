package com.velderex.beauteous.activities;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.view.CommentInputListener;

/**
 * The reply bar of the diary detail: the article's draft goes up as a new floor, a floor's draft as
 * a reply on it; each shows at once and the bar starts a new draft for the article.
 */
class BeautifyDetailInputListener implements CommentInputListener {

    final BeautifyDetailActivity activity;

    BeautifyDetailInputListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend() {
        WriteCommenInfo info = activity.commentInput.getComment();
        if (info == null || AppHelper.requireLogin(activity, null)) {
            return;
        }
        long aid = activity.detailObject.getmHeader().getArticle().getAid();
        if (info == CommentCache.get(aid)) {
            activity.uploadComment(info, ApiUrls.ShopApiUrls.getArticleCommentPublishUrl(aid), activity.MODE_ARTICLE, activity.addFloor(info));
        } else {
            activity.uploadComment(info, ApiUrls.replyFloorUrl(info.id), activity.MODE_FLOOR, activity.addReply(info));
        }
        activity.showCommentInput(false);
        activity.commentInput.hideInput();
    }

    @Override
    public void onBackPressed() {
        activity.onBackPressed();
    }
}
