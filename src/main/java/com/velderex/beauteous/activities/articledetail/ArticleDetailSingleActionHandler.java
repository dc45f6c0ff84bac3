/*
 * Handles taps on the single-article screen, where the presenter holds one article and its comment
 * list. Comment body and comment picture description cells open a copy dialog after bounds and
 * hashCode checks. A sub-comment cell opens an options menu for that reply. Type 12 has no break,
 * so after its own check it falls into the article content branch, which compares the same hash
 * against the article and opens the article copy dialog only if that also matches.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.article.comment.ArticleCommentPresenter;
import com.velderex.beauteous.article.comment.UserRelationPresenter;

import java.util.ArrayList;

public class ArticleDetailSingleActionHandler extends ArticleDetailActionHandler
{
    public ArticleDetailSingleActionHandler(CellTag cellTag, ArticleCommentPresenter presenter,
            ArticleDetailSingleActivity activity)
    {
        super(cellTag, presenter, activity);
    }

    @Override
    protected void handleAction(CellTag cellTag, UserRelationPresenter presenter,
            ArticleDetailBasicActivity activity)
    {
        // These casts rely on the constructor having received an ArticleCommentPresenter and an
        // ArticleDetailSingleActivity.
        ArticleCommentPresenter detailPresenter = (ArticleCommentPresenter) presenter;
        ArticleDetailSingleActivity detailActivity = (ArticleDetailSingleActivity) activity;
        
        switch (cellTag.type)
        {
        // 评论图片描述
        case 11:
        {
            ArrayList<CommentObject> comments = detailPresenter.getComments();
            if (comments == null || cellTag.group >= comments.size())
            {
                return;
            }
            
            ArrayList<PicObject> photoes = comments.get(cellTag.group).getPhotoes();
            if (photoes == null || cellTag.index >= photoes.size())
            {
                return;
            }
            
            PicObject pic = photoes.get(cellTag.index);
            if (pic.hashCode() != cellTag.hash)
            {
                // 防止评论发生变化后偏移导致的问题
                return;
            }
            
            detailActivity.showCopyDialog(pic.getDesc());
        }
            break;
        
        // 评论内容
        case 23:
        {
            ArrayList<CommentObject> comments = detailPresenter.getComments();
            
            if (comments == null || cellTag.group >= comments.size())
            {
                return;
            }
            
            CommentObject comment = comments.get(cellTag.group);
            if (comment.hashCode() != cellTag.hash)
            {
                // 防止评论发生变化后偏移导致的问题
                return;
            }
            
            detailActivity.showCopyDialog(comment.getContent());
        }
            break;
        
        // 子评论
        case 12:
        {
            ArrayList<CommentObject> comments = detailPresenter.getComments();
            // This branch nests positive checks instead of using early returns, so every path
            // carries on into the type 21 code below; an early return here would skip it.
            if (comments != null && cellTag.group < comments.size())
            {
                ArrayList<CommentObject> subComments = comments.get(cellTag.group).getSubComments();
                if (subComments != null && cellTag.index < subComments.size())
                {
                    // group picks the parent comment and index picks the reply inside its
                    // sub-comments. showSubCommentOptions receives both positions rather than the
                    // comment object.
                    CommentObject comment = subComments.get(cellTag.index);
                    if (comment.hashCode() == cellTag.hash)
                    {
                        detailActivity.showSubCommentOptions(cellTag.group, cellTag.index);
                    }
                }
            }
        }
            // 没有 break，继续执行文章内容的比较
        
        // 文章内容
        case 21:
        {
            // getArticle returns a single article, so there is no group lookup; only the hash
            // comparison decides whether the copy dialog opens.
            ArticleObject article = detailPresenter.getArticle();
            if (article.hashCode() != cellTag.hash)
            {
                // 防止评论发生变化后偏移导致的问题
                return;
            }
            detailActivity.showCopyDialog(article.getContent());
        }
            break;
        }
    }
}
