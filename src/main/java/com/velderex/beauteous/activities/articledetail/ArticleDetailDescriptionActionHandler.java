/*
 * Turns a tap on a text cell of the article detail screen into a copy dialog for that text.
 * handleAction reads cellTag.type to pick the source: article body (21), article picture
 * description (22), comment body (23) or comment picture description (11). Each branch fetches the
 * current list from the presenter and finds the element with cellTag.group, plus cellTag.index for
 * pictures. It then compares that element's hashCode with cellTag.hash, so a tag built for an
 * earlier list state does nothing. Only a match reaches showCopyDialog; every failed lookup
 * returns silently.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.article.comment.ArticleDetailPresenter;
import com.velderex.beauteous.article.comment.UserRelationPresenter;

import java.util.ArrayList;

/**
 * 文章内容及评论内容
 */
public class ArticleDetailDescriptionActionHandler extends ArticleDetailActionHandler
{
    public ArticleDetailDescriptionActionHandler(CellTag cellTag, ArticleDetailPresenter presenter,
            ArticleDetailActivity activity)
    {
        super(cellTag, presenter, activity);
    }
    
    @Override
    protected void handleAction(CellTag cellTag, UserRelationPresenter presenter,
            ArticleDetailBasicActivity activity)
    {
        // Both casts depend on the constructor having been given an ArticleDetailPresenter and an
        // ArticleDetailActivity; any other runtime type would throw ClassCastException here.
        ArticleDetailPresenter detailPresenter = (ArticleDetailPresenter) presenter;
        ArticleDetailBasicActivity detailActivity = (ArticleDetailActivity) activity;
        
        switch (cellTag.type)
        {
        // 文章内容
        case 21:
        {
            ArrayList<ArticleObject> articles = detailPresenter.getArticles();
            
            // group indexes the article list, so a group equal to or past the size returns before
            // get() could throw; for example, group 3 on a three-article list.
            if (articles == null || cellTag.group >= articles.size())
            {
                return;
            }
            
            ArticleObject article = articles.get(cellTag.group);
            // hash is the hashCode of the object the cell was built from. If the list has shifted
            // since then, the object at the same position differs, and the tap is dropped instead
            // of copying another article's text.
            if (article.hashCode() != cellTag.hash)
            {
                // 防止评论发生变化后偏移导致的问题
                return;
            }
            
            detailActivity.showCopyDialog(article.getContent());
        }
            break;
        
        // 文章图片描述
        case 22:
        {
            ArrayList<ArticleObject> articles = detailPresenter.getArticles();
            
            if (articles == null || cellTag.group >= articles.size())
            {
                return;
            }
            
            // Picture cells carry two coordinates: group picks the article and index picks the
            // picture inside it. Each is bounds-checked in turn before the picture's own hash is
            // compared.
            ArrayList<PicObject> pics = articles.get(cellTag.group).getPhotoes();
            if (pics == null || cellTag.index >= pics.size())
            {
                return;
            }
            PicObject pic = pics.get(cellTag.index);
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

        // 评论图片描述
        case 11:
        {
            ArrayList<CommentObject> comments = detailPresenter.getComments();
            
            if (comments == null || cellTag.group >= comments.size())
            {
                return;
            }
            
            // This is the same two-step lookup as the article picture branch, but it runs over the
            // comment list.
            ArrayList<PicObject> pics = comments.get(cellTag.group).getPhotoes();
            if (pics == null || cellTag.index >= pics.size())
            {
                return;
            }
            PicObject pic = pics.get(cellTag.index);
            if (pic.hashCode() != cellTag.hash)
            {
                // 防止文章发生变化后偏移导致的问题
                return;
            }
            
            detailActivity.showCopyDialog(pic.getDesc());
        }
            break;
        }
    }
    
}
