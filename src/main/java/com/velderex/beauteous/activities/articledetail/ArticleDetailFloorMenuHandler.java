/*
 * Maps menu tags on the floor page to callbacks on the activity for the presenter's single
 * comment: index addresses its sub-comments or photos, checked against the tag's hash, while type
 * 23 uses the comment itself.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.article.comment.CommentDetailPresenter;

import java.util.ArrayList;

public class ArticleDetailFloorMenuHandler extends ArticleDetailActionHandler<ArticleDetailFloorActivity, CommentDetailPresenter> {

    public ArticleDetailFloorMenuHandler(CellTag cellTag, CommentDetailPresenter presenter, ArticleDetailFloorActivity activity) {
        super(cellTag, presenter, activity);
    }

    @Override
    protected void handleAction(CellTag cellTag, CommentDetailPresenter presenter, ArticleDetailFloorActivity activity) {
        ArrayList<CommentObject> subCmts;
        switch (cellTag.type) {
            case 12://点击子评论复制
                subCmts = presenter.getComment().getSubComments();
                if (subCmts != null && cellTag.index < subCmts.size()) {
                    if (subCmts.get(cellTag.index).hashCode() == cellTag.hash) {
                        // Only the index is passed, since the floor page has one parent comment;
                        // the list page's menu handler also passes group.
                        activity.onSubCommentTap(cellTag.index);
                    }
                }
                break;
            case 11://点击下面图片描述复制
                // A photo description is offered for copying only when the PicObject at index
                // matches the hash.
                ArrayList<PicObject> photoes = presenter.getComment().getPhotoes();
                if (photoes != null && cellTag.index < photoes.size()) {
                    PicObject pic = photoes.get(cellTag.index);
                    if (pic.hashCode() == cellTag.hash) {
                        activity.showCopyDialog(pic.getDesc());
                    }
                }
                break;
            // No hash or bounds check: the presenter's current comment text always goes to the
            // copy dialog.
            case 23://父评论内容
                activity.showCopyDialog(presenter.getComment().getContent());
                break;
        }
    }
}
