/*
 * Builds the rows of a single-article list on top of ItemViewFactory. Each public method reuses a
 * recycled row's holder or inflates a new layout and holder, then hands the first entry of
 * item.articles to the shared articleHeaderBinder. The base bindUser flow also takes its user from
 * that first article, so every path here needs item.articles to hold at least one entry.
 */
package com.velderex.beauteous.article.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.UserInfoObject;

public class ArticleDelegate extends ItemViewFactory {

    public ArticleDelegate(Context context) {
        // Passes 1 to ItemViewFactory, where ArticleGroupDelegate passes 0.
        super(context, 1);
    }

    @Override
    protected UserInfoObject currentUserOf(ListItem item) {
        return item.articles.get(0).getUser();
    }

    public View getTagsView(ViewGroup parent, View convertView, ListItem item) {

        FlowLayoutHolder holder;
        // A recycled view must carry a FlowLayoutHolder as its tag, so only rows made by this
        // method may come back here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_article_detail_items, parent, false);
            holder = new FlowLayoutHolder(convertView);
        } else {
            holder = (FlowLayoutHolder) convertView.getTag();
        }

        ArticleObject article = item.articles.get(0);

        articleHeaderBinder.bindItems(holder, inflater, article, itemClickListener);

        return convertView;
    }

    public View getFirstArticleView(ViewGroup parent, View convertView, ListItem item) {

        TitleHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_article_detail_title, parent, false);
            holder = new TitleHolder(convertView);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }

        ArticleObject article = item.articles.get(0);
        article.getTitle();

        articleHeaderBinder.bindArticleTitle(holder, article);

        return convertView;
    }

    @Override
    protected void bindUser(GroupHeaderHolder holder, ListItem item) {
        super.bindUser(holder, item);
        // Runs after the base binding, with the same first-article user and the item's
        // selectedPosition, which is -1 unless set.
        articleHeaderBinder.bindActionState(holder, currentUserOf(item), item.selectedPosition, itemClickListener);
    }

}
