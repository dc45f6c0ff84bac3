/*
 * Builds the rows of an article-group screen on top of ItemViewFactory, with each row type reading
 * a different part of one ListItem. The group title, header card and comment totals come from
 * item.articleGroup, a single article comes from item.articles at item.position, and a stock card
 * comes from item.operation. Rows with holders reuse the holder kept as a recycled view's tag, or
 * inflate a layout and create one. Clickable views get a fresh CellTag and the shared
 * itemClickListener or itemLongClickListener, so the CellTag is the only row-specific data
 * attached to the view those listeners receive.
 */
package com.velderex.beauteous.article.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.ArticleGroupNumObject;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.UserInfoObject;

public class ArticleGroupDelegate extends ItemViewFactory {

    public ArticleGroupDelegate(Context context) {
        // Passes 0 to ItemViewFactory, where ArticleDelegate passes 1.
        super(context, 0);
    }

    @Override
    protected UserInfoObject currentUserOf(ListItem item) {
        return item.articleGroup.getUser();
    }

    public View getArticleGroupView(ViewGroup parent, View convertView, ListItem item) {

        TitleHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_article_detail_title, parent, false);
            holder = new TitleHolder(convertView);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }

        ArticleGroupObject articleGroup = item.articleGroup;

        articleHeaderBinder.bindGroupTitle(holder, articleGroup);

        return convertView;
    }

    public View getArticleView(ViewGroup parent, View convertView, ListItem item) {

        ArticleHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_article_detail_beautify_3pics, parent, false);
            holder = new ArticleHolder(convertView);
        } else {
            holder = (ArticleHolder) convertView.getTag();
        }

        // articleNum is the group's own count and can differ from the loaded list, so showArrow
        // stops at the last loaded index and showRating at the last counted one. With 3 articles
        // loaded and articleNum 5, position 2 shows neither arrow nor rating; with articleNum 3 it
        // shows the rating. An articleNum of 0 never shows it, and item.position must be a valid
        // index into item.articles.
        final int articleNum = item.articleGroup.getArticleGroupNum().getArticleNum();
        final ArticleObject article = item.articles.get(item.position);
        final boolean showDivider = item.showDivider;
        final boolean showArrow = (item.position != item.articles.size() - 1);
        final boolean showRating = (item.position == articleNum - 1);

        articleHeaderBinder.bindArticleContent(holder, item.position, article, showDivider, showRating,
                showArrow, itemClickListener);

        // The tag goes on contentView, not the row, so a long press carries type 21, the position
        // as group and the article's hashCode; each bind replaces the tag left from the row's
        // previous use.
        CellTag tag = new CellTag();
        tag.type = 21;
        tag.group = item.position;
        tag.hash = article.hashCode();
        holder.contentView.setTag(tag);
        holder.contentView.setOnLongClickListener(itemLongClickListener);

        return convertView;
    }

    public View getCommentCountView(ViewGroup parent, View convertView, ListItem item) {
        // There is no holder here: the count is bound straight onto the row, and relative_comment
        // is looked up again on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_article_detail_comment_total, parent, false);
        }

        ArticleGroupNumObject articleGroupNum = item.articleGroup.getArticleGroupNum();

        articleHeaderBinder.bindCountHint(convertView, articleGroupNum.getCommentNum());

        CellTag tag = new CellTag();
        tag.type = 6;
        // Tag and click listener go on the relative_comment child, unlike getCommentMoreView,
        // which puts type 6 on the whole row.
        convertView.findViewById(R.id.relative_comment).setTag(tag);
        convertView.findViewById(R.id.relative_comment).setOnClickListener(itemClickListener);

        return convertView;
    }

    public View getGroupHeaderView(ViewGroup parent, View convertView, ListItem item) {

        DetailHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_article_detail_project_info, parent, false);
            holder = new DetailHolder(convertView);
        } else {
            holder = (DetailHolder) convertView.getTag();
        }

        ArticleGroupObject articleGroup = item.articleGroup;

        articleHeaderBinder.bindOperation(holder, articleGroup, inflater, itemClickListener);


        return convertView;
    }

    public View getCommentMoreView(ViewGroup parent, View convertView, ListItem item) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_article_detail_comment_more, parent, false);
        }

        // comments counted on the group but not yet in the loaded list
        int moreComments = item.articleGroup.getArticleGroupNum().getCommentNum() - item.comments
                .size();
        // For example, 25 comments counted and 10 loaded give 15; the difference is passed as
        // computed, with no lower bound.
        articleBinder.bindCommentCountView(convertView, moreComments, true);

        CellTag tag = new CellTag();
        tag.type = 6;
        // The CellTag sits on the row view itself, so a recycled row of this type carries a
        // CellTag rather than a holder as its tag and only fits this method.
        convertView.setTag(tag);
        convertView.setOnClickListener(itemClickListener);

        return convertView;
    }

    public View getStockView(ViewGroup parent, View convertView, ListItem item) {

        CommodityHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_article_detail_stock, parent, false);
            holder = new CommodityHolder(convertView);
        } else {
            holder = (CommodityHolder) convertView.getTag();
        }

        // item.operation must be set and hold a stock; that stock's hashCode becomes the tag's
        // hash, with type 31, on the container.
        articleHeaderBinder.bindCommodity(holder, item.operation.getStock());

        CellTag tag = new CellTag();
        tag.type = 31;
        tag.hash = item.operation.getStock().hashCode();
        holder.container.setTag(tag);
        holder.container.setOnClickListener(itemClickListener);

        return convertView;
    }

    @Override
    protected void bindUser(GroupHeaderHolder holder, ListItem item) {
        super.bindUser(holder, item);
        // After the base user binding, the group footer is bound for the group's user, the whole
        // group and selectedPosition.
        articleHeaderBinder.bindGroupFooter(holder, currentUserOf(item), item.articleGroup, item.selectedPosition,
                itemClickListener);
    }
}
