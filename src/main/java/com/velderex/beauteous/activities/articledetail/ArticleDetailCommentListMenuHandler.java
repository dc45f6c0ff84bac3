/*
 * Resolves a cell tag into a copy or sub-comment callback on the comment-list activity. It uses
 * the same group, index and hash lookup as the list's action handler, but gives each type a
 * different meaning. Type 12 here calls onSubCommentLongPress instead of replying, and it has no
 * login check. Unlisted types do nothing.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.article.comment.CommentListPresenter;

import java.util.ArrayList;

public class ArticleDetailCommentListMenuHandler extends ArticleDetailActionHandler<ArticleDetailCommentListActivity, CommentListPresenter> {

    public ArticleDetailCommentListMenuHandler(CellTag cellTag, CommentListPresenter presenter, ArticleDetailCommentListActivity activity) {
        super(cellTag, presenter, activity);
    }

    @Override
    protected void handleAction(CellTag cellTag, CommentListPresenter presenter, ArticleDetailCommentListActivity activity) {
        ArrayList<CommentObject> comments;
        switch (cellTag.type) {
            case 12://点击子评论复制
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    // group picks the top-level comment and index its sub-comment; the hash is
                    // compared with the sub-comment, not its parent.
                    ArrayList<CommentObject> subCmts = comments.get(cellTag.group).getSubComments();
                    if (subCmts != null && cellTag.index < subCmts.size()) {
                        if (subCmts.get(cellTag.index).hashCode() == cellTag.hash) {
                            activity.onSubCommentLongPress(cellTag.group, cellTag.index);
                        }
                    }
                }
                break;
            case 11://点击下方图片描述
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    // Photos are addressed within the top-level comment; the parent is not
                    // hash-checked, only the chosen PicObject, whose description is then offered
                    // in the copy dialog.
                    ArrayList<PicObject> photoes = comments.get(cellTag.group).getPhotoes();
                    if (photoes != null && cellTag.index < photoes.size()) {
                        PicObject pic = photoes.get(cellTag.index);
                        if (pic.hashCode() == cellTag.hash) {
                            activity.showCopyDialog(pic.getDesc());
                        }
                    }
                }
                break;
            case 23://父评论内容
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    CommentObject comment = comments.get(cellTag.group);
                    // Type 23 offers the top-level comment's text for copying once its hashCode
                    // matches the tag.
                    if (comment.hashCode() == cellTag.hash) {
                        activity.showCopyDialog(comment.getContent());
                    }
                }
                break;
        }
    }
}
