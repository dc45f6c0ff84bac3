/*
 * Appends comment rows to the shared `items` list, one block per top-level comment. Each block
 * holds a row of type 11, one row of type 12 per photo and a row of type 14. When replies are
 * wanted, a row of type 13 per reply follows, and every block ends with exactly one trailing row.
 * While building, it looks for the row of the pending comment id and returns its depth offset.
 * Depths continue from the start value given, one per row.
 */
package com.velderex.beauteous.article.comment;

import com.velderex.beauteous.article.list.ListItem;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.PicObject;

import java.util.ArrayList;

class CommentLayoutBuilder extends DetailItemBase {
    /**
     * Id of the comment or reply whose row should be located, with -1 meaning none. It is cleared
     * on the first match, so a later build does not report it again.
     */
    public long pendingCommentId = -1;

    /**
     * Returns the depth offset, without baseId, of the row matching pendingCommentId, or -1 when
     * none matched. Each row stores the whole comments list plus the top-level index, so photo and
     * reply rows resolve through their parent comment.
     */
    protected int addCommentItems(int startDepth, ArticleGroupObject articleGroup, ArrayList<CommentObject> comments,
                                   boolean needReplies, boolean limitReplies) {
        int section = -1;
        final int count = comments.size();
        int depth = startDepth;
        for (int i = 0; i < count; i++) {
            CommentObject comment = comments.get(i);

            ListItem item = new ListItem();
            item.viewType = 11;
            item.comments = comments;
            item.depth = baseId + depth;
            item.position = i;
            // section takes depth before the increment, so it is this comment row's own offset.
            if (this.pendingCommentId != -1) {
                if (comment.getCid() == this.pendingCommentId) {
                    this.pendingCommentId = -1;
                    section = depth;
                }
            }
            this.items.add(item);
            depth++;

            ArrayList<PicObject> photoes = comment.getPhotoes();
            if (photoes != null) {
                final int photoCount = photoes.size();
                for (int k = 0; k < photoCount; k++) {
                    ListItem photoItem = new ListItem();
                    photoItem.viewType = 12;
                    photoItem.comments = comments;
                    photoItem.position = i;
                    photoItem.subPosition = k;
                    photoItem.depth = baseId + depth;
                    this.items.add(photoItem);
                    depth++;
                }
            }

            item = new ListItem();
            item.viewType = 14;
            item.comments = comments;
            item.depth = baseId + depth;
            item.position = i;
            this.items.add(item);
            depth++;

            if (needReplies) {
                ArrayList<CommentObject> replies = comment.getSubComments();
                if (replies != null && !replies.isEmpty()) {
                    final int subCount = replies.size();
                    for (int j = 0; j < subCount; j++) {
                        CommentObject subComment = replies.get(j);
                        item = new ListItem();
                        item.viewType = 13;
                        item.comments = comments;
                        item.depth = baseId + depth;
                        item.position = i;
                        item.subPosition = j;
                        this.items.add(item);

                        // A matching reply reports its own row of type 13. The check runs after
                        // the row is added but before depth moves on.
                        if (this.pendingCommentId != -1) {
                            if (subComment.getCid() == this.pendingCommentId) {
                                this.pendingCommentId = -1;
                                section = depth;
                            }
                        }

                        depth++;
                    }

                    //评论数超过预览显示，显示‘查看评论’
                    if (limitReplies && comment.getCommentNum().getCommentNum() > subCount) {
                        item = new ListItem();
                        item.viewType = 16;
                        item.comments = comments;
                        item.depth = baseId + depth;
                        item.position = i;
                        this.items.add(item);
                    } else {
                        addMoreItem(depth, i, comments, articleGroup);
                    }

                    // One step covers whichever trailing row was just added.
                    depth++;
                } else {
                    addMoreItem(depth, i, comments, articleGroup);
                    depth++;
                }
            } else {
                addMoreItem(depth, i, comments, articleGroup);
                depth++;
            }
        }

        return section;
    }

    /**
     * Adds the row of type 15, the only comment row that also carries the article group. It moves
     * no counter, so each caller increments its own depth right after.
     */
    protected void addMoreItem(int startDepth, int position, ArrayList<CommentObject> comments,
                               ArticleGroupObject articleGroup) {
        ListItem item = new ListItem();
        item.viewType = 15;
        item.comments = comments;
        item.articleGroup = articleGroup;
        item.depth = baseId + startDepth;
        item.position = position;
        this.items.add(item);
    }
}
