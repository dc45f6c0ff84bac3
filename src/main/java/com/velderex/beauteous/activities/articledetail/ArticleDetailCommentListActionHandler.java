/*
 * Turns a tapped comment-list cell into an action. The tag's type picks the case, and its group
 * locates a comment in the presenter's current list; for sub-comments and photos, its index also
 * picks an item inside that comment. Its hash must then match that object's hashCode before
 * anything runs. Most cases open another page through the forward controllers, and the others call
 * back into the activity to reply, pick, confirm or load a page. Each lookup is checked for null
 * and size first, so a tag whose position no longer exists does nothing, and type values with no
 * case are ignored.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.article.comment.CommentListPresenter;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ArticleDetailCommentListActionHandler extends ArticleDetailActionHandler<ArticleDetailCommentListActivity, CommentListPresenter> {

    public ArticleDetailCommentListActionHandler(CellTag cellTag, CommentListPresenter presenter, ArticleDetailCommentListActivity activity) {
        super(cellTag, presenter, activity);
    }

    @Override
    protected void handleAction(CellTag cellTag, CommentListPresenter presenter, ArticleDetailCommentListActivity activity) {
        CommentObject comment;
        ArrayList<CommentObject> comments;

        switch (cellTag.type) {
            case 5:
                comments = presenter.getComments();
                // Group 3 against a list of 3 comments fails this test, so the tap is dropped
                // instead of reaching get.
                if (comments != null && cellTag.group < comments.size()) {
                    comment = comments.get(cellTag.group);
                    // The hash ties the tag to one object: if the list has changed so this
                    // position now holds a comment with a different hashCode, the reply is not
                    // started.
                    if (comment.hashCode() == cellTag.hash) {
                        activity.replyToComment(cellTag.extra, comment);
                    }
                }
                break;
            case 3://点击头像
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    comment = comments.get(cellTag.group);
                    if (comment.hashCode() == cellTag.hash) {
                        SNSForwardController.toUserPage(activity, comment.getUser());
                    }
                }
                break;
            case 4://点击评论内容
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    comment = comments.get(cellTag.group);
                    if (comment.hashCode() == cellTag.hash) {
                        // Hands the floor page a fresh object with only eight fields copied;
                        // anything else, such as sub-comments, stays at a new CommentObject's
                        // defaults.
                        CommentObject target = new CommentObject();
                        target.setCid(comment.getCid());
                        target.setUser(comment.getUser());
                        target.setCommentNum(comment.getCommentNum());
                        target.setContent(comment.getContent());
                        target.setFloor(comment.getFloor());
                        target.setCreateTime(comment.getCreateTime());
                        target.setReferArticleGroup(comment.getReferArticleGroup());
                        target.setPhotoes(comment.getPhotoes());
                        SNSForwardController.toArticleFloorDetail(activity, target, false);
                    }
                }
                break;
            case 18://点击被回帖文章
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    comment = comments.get(cellTag.group);
                    if (comment.hashCode() == cellTag.hash) {
                        SNSForwardController.toArticleGroupDetails(activity, comment.getReferArticleGroup().getGid());
                    }
                }
                break;
            case 12://点击子评论
                // When requireLogin returns true the handler stops here, before any lookup, so
                // replying to a sub-comment needs a logged-in user; none of the other cases check
                // this.
                if (AppHelper.requireLogin(activity, activity.getString(R.string.not_login_tip_comment))) {
                    return;
                }
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    // Sub-comments use two-level addressing: group picks the top-level comment,
                    // index picks within its sub-comment list, and the hash is compared with the
                    // sub-comment, not its parent.
                    ArrayList<CommentObject> subCmts = comments.get(cellTag.group).getSubComments();
                    if (subCmts != null && cellTag.index < subCmts.size()) {
                        if (subCmts.get(cellTag.index).hashCode() == cellTag.hash) {
                            activity.replyToSubComment(cellTag.extra, cellTag.group, cellTag.index);
                        }
                    }
                }
                break;
            // Same lookup as the sub-comment reply but without the login check; opens the article
            // group referred to by the located sub-comment.
            case 19:
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    ArrayList<CommentObject> subCmts = comments.get(cellTag.group).getSubComments();
                    if (subCmts != null && cellTag.index < subCmts.size()) {
                        comment = subCmts.get(cellTag.index);
                        if (comment.hashCode() == cellTag.hash) {
                            SNSForwardController.toArticleGroupDetails(activity, comment.getReferArticleGroup().getGid());
                        }
                    }
                }
                break;
            case 13://点击子评论头像
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    ArrayList<CommentObject> subCmts = comments.get(cellTag.group).getSubComments();
                    if (subCmts != null && cellTag.index < subCmts.size()) {
                        comment = subCmts.get(cellTag.index);
                        if (comment.hashCode() == cellTag.hash) {
                            SNSForwardController.toUserPage(activity, comment.getUser());
                        }
                    }
                }
                break;
            // Same lookup as type 13, but opens the page of the user returned by getTouser()
            // rather than getUser().
            case 14://点击子评论头像(对话)
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    ArrayList<CommentObject> subCmts = comments.get(cellTag.group).getSubComments();
                    if (subCmts != null && cellTag.index < subCmts.size()) {
                        comment = subCmts.get(cellTag.index);
                        if (comment.hashCode() == cellTag.hash) {
                            SNSForwardController.toUserPage(activity, comment.getTouser());
                        }
                    }
                }
                break;
            case 16://点击图片
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    comment = comments.get(cellTag.group);
                    // Here index selects a photo of the top-level comment and the hash is matched
                    // against the PicObject; the comment itself is not hash-checked.
                    ArrayList<PicObject> photoes = comment.getPhotoes();
                    if (photoes != null && cellTag.index < photoes.size()) {
                        if (photoes.get(cellTag.index).hashCode() == cellTag.hash) {
                            // The whole photo list goes to the viewer with index as the position,
                            // e.g. tapping the second photo passes index 1.
                            BaseForwardController.toShowImages(activity, photoes, cellTag.index);
                        }
                    }
                }
                break;
            // Types 25 and 24 need no position or hash and act on the presenter or activity
            // directly.
            case 25:
                presenter.loadPreviousPage();
                break;
            case 24:
                activity.showSubCommentPicker();
                break;
            // The confirm dialog gets the located top-level comment only after the same bounds and
            // hash checks as the other top-level cases.
            case 7:
                comments = presenter.getComments();
                if (comments != null && cellTag.group < comments.size()) {
                    comment = comments.get(cellTag.group);
                    if (comment.hashCode() == cellTag.hash) {
                        activity.showConfirmDialog(comment);
                    }
                }
                break;
        }
    }

}
