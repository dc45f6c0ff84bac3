package com.velderex.beauteous.datamodels.mymsg;

import com.velderex.beauteous.datamodels.ArticleGroupObject;

import java.io.Serializable;

/**
 * Serializable payload of a comment message: the article and group it belongs to, plus three
 * comment details. Every field stays null until its setter runs, so callers check for null before
 * use.
 */
public class CommentMsgObject implements Serializable {
    private long cid;
    private MsgArticleObject article;
    private ArticleGroupObject group;
    /**
     * comment, parent and source share one type. Only the field each one sits in tells their roles
     * apart.
     */
    private CommentMsgDetailObject comment;
    private CommentMsgDetailObject parent;
    private CommentMsgDetailObject source;

    /**
     * @return the article
     */
    public MsgArticleObject getArticle() {
        return article;
    }

    /**
     * @return the comment
     */
    public CommentMsgDetailObject getComment() {
        return comment;
    }

    /**
     * @return the group
     */
    public ArticleGroupObject getGroup() {
        return group;
    }


    /**
     * @return the parent
     */
    public CommentMsgDetailObject getParent() {
        return parent;
    }

    /**
     * @return the source
     */
    public CommentMsgDetailObject getSource() {
        return source;
    }

    /**
     * @param article the article to set
     */
    public void setArticle(MsgArticleObject article) {
        this.article = article;
    }

    /**
     * @param comment the comment to set
     */
    public void setComment(CommentMsgDetailObject comment) {
        this.comment = comment;
    }

    /**
     * @param group the group to set
     */
    public void setGroup(ArticleGroupObject group) {
        this.group = group;
    }

    /**
     * @param parent the parent to set
     */
    public void setParent(CommentMsgDetailObject parent) {
        this.parent = parent;
    }

    /**
     * @param source the source to set
     */
    public void setSource(CommentMsgDetailObject source) {
        this.source = source;
    }

}
