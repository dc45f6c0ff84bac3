/*
 * Serializable holder that pairs an article id with the article group it belongs to. The getters
 * and setters do no checks, and aid stays 0 until it is set.
 */
package com.velderex.beauteous.datamodels.mymsg;

import com.velderex.beauteous.datamodels.ArticleGroupObject;

import java.io.Serializable;

public class MsgArticleObject implements Serializable {
    private ArticleGroupObject articleGroup;
    private long aid;

    public long getAid() {
        return aid;
    }

    /**
     * @return the articleGroup
     */
    public ArticleGroupObject getArticleGroup() {
        return articleGroup;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    /**
     * @param articleGroup the articleGroup to set
     */
    public void setArticleGroup(ArticleGroupObject articleGroup) {
        this.articleGroup = articleGroup;
    }


}
