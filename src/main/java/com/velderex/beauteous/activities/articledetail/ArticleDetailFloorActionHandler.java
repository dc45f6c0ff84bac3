/*
 * Dispatches taps on the floor page, which shows one comment held by the presenter instead of a
 * list, so tags use no group: index alone addresses that comment's photos or sub-comments. Types
 * 3, 12, 13, 14, 16 and 19 compare the tag's hash with the located object before acting. Types 5,
 * 7 and 18 act on the presenter's comment with no hash check. Unlisted types do nothing.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.article.comment.CommentDetailPresenter;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ArticleDetailFloorActionHandler extends ArticleDetailActionHandler<ArticleDetailFloorActivity, CommentDetailPresenter> {
    public ArticleDetailFloorActionHandler(CellTag cellTag, CommentDetailPresenter presenter, ArticleDetailFloorActivity activity) {
        super(cellTag, presenter, activity);
    }

    @Override
    protected void handleAction(CellTag cellTag, CommentDetailPresenter presenter, ArticleDetailFloorActivity activity) {
        CommentObject comment;
        ArrayList<CommentObject> subCmts;
        switch (cellTag.type) {
            case 5:
                // No hash check here: the reply always targets the presenter's current comment,
                // whatever the tag's hash.
                comment = presenter.getComment();
                activity.replyToComment(cellTag.extra, comment);
                break;
            case 3://点击头像
                comment = presenter.getComment();
                // The single comment is still hash-checked, so a tag whose hash differs from the
                // current comment's hashCode is ignored.
                if (comment.hashCode() == cellTag.hash) {
                    SNSForwardController.toUserPage(activity, comment.getUser());
                }
                break;
            case 16://点击图片
                comment = presenter.getComment();
                ArrayList<PicObject> photoes = comment.getPhotoes();
                // index selects one of the comment's photos, and the match is checked on that
                // PicObject; the full list is handed to the viewer starting at index.
                if (photoes != null && cellTag.index < photoes.size()) {
                    if (photoes.get(cellTag.index).hashCode() == cellTag.hash) {
                        BaseForwardController.toShowImages(activity, photoes, cellTag.index);
                    }
                }
                break;
            case 18://点击被回帖文章
                comment = presenter.getComment();
                SNSForwardController.toArticleGroupDetails(activity, comment.getReferArticleGroup().getGid());
                break;
            case 12://点击子评论
                // A true result from requireLogin ends the handler before the sub-comment lookup,
                // so only replying to a sub-comment is gated on login.
                if (AppHelper.requireLogin(activity, activity.getString(R.string.not_login_tip_comment))) {
                    return;
                }
                subCmts = presenter.getComment().getSubComments();
                if (subCmts != null && cellTag.index < subCmts.size()) {
                    if (subCmts.get(cellTag.index).hashCode() == cellTag.hash) {
                        // Unlike the list page, no group is passed, because the sub-comment
                        // belongs to the presenter's one comment.
                        activity.replyToSubComment(cellTag.extra, cellTag.index);
                    }
                }
                break;
            case 19:
                subCmts = presenter.getComment().getSubComments();
                if (subCmts != null && cellTag.index < subCmts.size()) {
                    comment = subCmts.get(cellTag.index);
                    if (comment.hashCode() == cellTag.hash) {
                        SNSForwardController.toArticleGroupDetails(activity, comment.getReferArticleGroup().getGid());
                    }
                }
                break;
            case 13://点击子评论头像
                subCmts = presenter.getComment().getSubComments();
                if (subCmts != null && cellTag.index < subCmts.size()) {
                    comment = subCmts.get(cellTag.index);
                    if (comment.hashCode() == cellTag.hash) {
                        SNSForwardController.toUserPage(activity, comment.getUser());
                    }
                }
                break;
            // Same lookup as type 13, but opens the user from getTouser() instead of getUser().
            case 14://点击子评论头像(对话)
                subCmts = presenter.getComment().getSubComments();
                if (subCmts != null && cellTag.index < subCmts.size()) {
                    comment = subCmts.get(cellTag.index);
                    if (comment.hashCode() == cellTag.hash) {
                        SNSForwardController.toUserPage(activity, comment.getTouser());
                    }
                }
                break;
            // The confirm dialog receives the presenter's comment directly, without bounds or hash
            // checks.
            case 7:
                activity.showConfirmDialog(presenter.getComment());
                break;
        }
    }
}
