/*
 * One row of an article list: viewType picks the row builder, and the other fields carry whatever
 * data that row needs; reference fields start null.
 */
package com.velderex.beauteous.article.list;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.OperationObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

import java.util.ArrayList;

public class ListItem {

    public int viewType;
    /**
     * ArticleGroupDelegate.getArticleView uses position as an index into articles.
     */
    public int position;
    public int depth;
    public int subPosition;
    public ArticleGroupObject articleGroup;
    public ArrayList<ArticleObject> articles;
    public ArrayList<CommodityObject> commodities;
    public ArrayList<CommentObject> comments;
    public OperationObject operation;
    public boolean showDivider = false;
    public boolean highlighted = false;
    /**
     * Starts at -1, which no list index takes, and is passed to the action-state and group-footer
     * binders.
     */
    public int selectedPosition = -1;

}
