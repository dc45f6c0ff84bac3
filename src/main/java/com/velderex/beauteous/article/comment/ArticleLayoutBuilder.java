/*
 * Turns one article into the flat row list behind its detail page, and rebuilds `items` from
 * scratch on each buildArticleLayout call. Rows come in a fixed order. First comes a header row.
 * Group articles then get an operations row (only when present) and a row of type 19, while other
 * articles get a row of type 1. After these come the article body from addArticleItems, an
 * optional tags row and a footer. Each row's depth is baseId plus a counter that grows by one per
 * row added, so depths stay consecutive across both methods.
 */
package com.velderex.beauteous.article.comment;

import com.velderex.beauteous.article.list.ListItem;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.OperationObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.TagObject;

import java.util.ArrayList;

class ArticleLayoutBuilder extends DetailItemBase {
    /**
     * For each article in order, appends a row of type 7, one row of type 6 per photo and a
     * closing row of type 8. All rows share the same list and carry the article index in position,
     * and photo rows also carry the photo index in subPosition. A null photo list adds no photo
     * rows. The depth counter is local and not returned, so callers work out the advance from the
     * change in items size.
     */
    protected void addArticleItems(int startDepth, ArrayList<ArticleObject> articles) {
        final int count = articles.size();
        int depth = startDepth;
        for (int i = 0; i < count; i++) {
            ArticleObject article = articles.get(i);

            ListItem item = new ListItem();
            item.viewType = 7;
            item.articles = articles;
            item.position = i;
            item.depth = baseId + depth;
            this.items.add(item);
            depth++;

            ArrayList<PicObject> photoes = article.getPhotoes();
            if (photoes != null) {
                final int photoCount = photoes.size();
                for (int k = 0; k < photoCount; k++) {
                    ListItem photoItem = new ListItem();
                    photoItem.viewType = 6;
                    photoItem.articles = articles;
                    photoItem.position = i;
                    photoItem.subPosition = k;
                    photoItem.depth = baseId + depth;
                    this.items.add(photoItem);
                    depth++;
                }
            }

            item = new ListItem();
            item.viewType = 8;
            item.articles = articles;
            item.depth = baseId + depth;
            item.position = i;
            this.items.add(item);
            depth++;
        }
    }

    /**
     * articleState is kept in the header row's selectedPosition. The article is wrapped in a
     * one-element list that the header, body and footer rows all share.
     */
    public void buildArticleLayout(ArticleObject article, int articleState) {
        ArrayList<ArticleObject> articles = new ArrayList<ArticleObject>();
        articles.add(article);

        int beginDepth = 0;
        // Clearing first makes each call a full rebuild, and the header always takes depth baseId
        // + 0.
        items.clear();
        ListItem articleDetailLayoutItem = new ListItem();
        articleDetailLayoutItem.viewType = 0;
        articleDetailLayoutItem.articles = articles;
        articleDetailLayoutItem.selectedPosition = articleState;
        new StringBuilder("articleDetailLayoutItem.state_follow : ").append(articleDetailLayoutItem.selectedPosition).toString();
        articleDetailLayoutItem.depth = baseId + beginDepth;
        beginDepth++;
        items.add(articleDetailLayoutItem);

        int type = article.getType();
        // Type 1 reads the operation items through the group and the operation, either of which
        // may be null. Only a non-empty item list adds the row of type 24, while the row of type
        // 19 is always added for this type.
        if (type == 1) {
            ArticleGroupObject ag = article.getArticleGroup();
            ArrayList<ItemObject> os = null;
            if (ag != null) {
                OperationObject oo = ag.getOperation();
                if (oo != null) {
                    os = oo.getItems();
                }
            }

            if (os != null && !os.isEmpty()) {
                ListItem operationItems = new ListItem();
                operationItems.viewType = 24;
                operationItems.articles = articles;
                operationItems.depth = baseId + beginDepth;
                items.add(operationItems);
                beginDepth++;
            }

            ListItem gTag = new ListItem();
            gTag.viewType = 19;
            gTag.depth = baseId + beginDepth;
            items.add(gTag);
            beginDepth++;

        } else {
            ListItem openTag = new ListItem();
            openTag.viewType = 1;
            openTag.articles = articles;
            openTag.depth = baseId + beginDepth;
            items.add(openTag);
            beginDepth++;
        }

        int rowsBefore = items.size();
        addArticleItems(beginDepth, articles);
        // addArticleItems adds one row per depth step, so the rise in items size equals the depth
        // advance. Example: a non-group article with two photos enters at depth 2 and adds four
        // rows at depths 2 to 5. That leaves beginDepth at 6, so the tags row takes 6 and the
        // footer 7, or the footer 6 when there is no tags row.
        beginDepth += items.size() - rowsBefore;
        // The article group is read here for every article type; an article without a group has
        // no tags row.
        ArrayList<TagObject> tags = article.getArticleGroup() != null ? article.getArticleGroup().getTags() : null;
        if (tags != null) {
            if (tags.size() > 0) {
                ListItem item = new ListItem();
                item.viewType = 23;
                item.articleGroup = article.getArticleGroup();
                item.depth = baseId + beginDepth;
                items.add(item);
                beginDepth++;
            }
        }

        // The footer always comes last, so the counter is not advanced after it.
        ListItem footerItem = new ListItem();
        footerItem.viewType = 9;
        footerItem.articles = articles;
        footerItem.depth = baseId  + beginDepth;
        items.add(footerItem);
    }
}
