/*
 * On confirmation, deletes the sub-comment named by the given CommentMenuClickListener through the
 * activity's presenter. The presenter is read at click time, skipped when null and cast to
 * ArticleCommentPresenter.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.article.comment.ArticleCommentPresenter;
import com.velderex.beauteous.article.comment.UserRelationPresenter;
import com.velderex.beauteous.views.CommonDialog;

class DeleteCommentConfirmCallback extends CommonDialog.ButtonClickAdapter {

    final CommentMenuClickListener listener;

    DeleteCommentConfirmCallback(CommentMenuClickListener listener) {this.listener = listener;}

    @Override
    public void onPositiveClick() {
        CommentMenuClickListener l = listener;
        UserRelationPresenter presenter = l.activity.presenter;
        if (presenter != null) {
            ((ArticleCommentPresenter) presenter).deleteSubComment(l.parentComment, l.subComment);
        }
    }

}
