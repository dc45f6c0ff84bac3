/*
 * Flattens three sections (header rows, comment rows and commodity rows) into one indexed list.
 * The two build methods fill a section's items and store each row's offset in depth. layoutItems
 * must run afterwards to give each non-empty section a baseId/itemIndex range and set the total
 * count. getItem then maps a global position back to a section and a local index using those
 * ranges.
 */
package com.velderex.beauteous.article.comment;

import com.velderex.beauteous.article.list.ListItem;
import com.velderex.beauteous.datamodels.ArticleGroupNumObject;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

import java.util.ArrayList;

public class CommentItemBuilder implements CommentItemSource {

    /**
     * Only updated by layoutItems, so getCount reports the sizes from the last layout, not the
     * sizes after a later build.
     */
    int itemCount = 0;

    ArticleLayoutBuilder headerItems = new ArticleLayoutBuilder();
    CommentLayoutBuilder commentItems = new CommentLayoutBuilder();
    CommentSection commodityItems = new CommentSection();

    /**
     * Lays the sections out back to back: the header starts at 0, and each non-empty section
     * starts one past the previous section's last index. Example: with 3 header, 4 comment and 5
     * commodity rows, the ranges are 0–2, 3–6 and 7–11, and itemCount is 12. With no comment rows,
     * commodities start at 3.
     */
    public void layoutItems() {
        headerItems.baseId = 0;
        // With an empty header the range is 0 to -1, which matches no position, and nextChunk
        // becomes 0.
        headerItems.itemIndex = headerItems.baseId + headerItems.items.size() - 1;
        int nextChunk = headerItems.itemIndex + 1;
        if (!commentItems.items.isEmpty()) {
            commentItems.baseId = nextChunk;
            commentItems.itemIndex = commentItems.baseId + commentItems.items.size() - 1;
            nextChunk = commentItems.itemIndex + 1;
        }
        if (!commodityItems.items.isEmpty()) {
            commodityItems.baseId = nextChunk;
            commodityItems.itemIndex = commodityItems.baseId + commodityItems.items.size() - 1;
        }

        itemCount = headerItems.items.size() + commentItems.items.size()
                + commodityItems.items.size();
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    /**
     * Empty sections keep their old baseId/itemIndex because layoutItems skips them. The isEmpty
     * checks stop those old ranges from matching. A position in no range returns null.
     */
    @Override
    public ListItem getItem(int position) {
        if (position >= headerItems.baseId && position <= headerItems.itemIndex) {
            return headerItems.items.get(position - headerItems.baseId);
        }
        if (!commentItems.items.isEmpty()) {
            if (position >= commentItems.baseId && position <= commentItems.itemIndex) {
                return commentItems.items.get(position - commentItems.baseId);
            }
        }
        if (!commodityItems.items.isEmpty()) {
            if (position >= commodityItems.baseId && position <= commodityItems.itemIndex) {
                return commodityItems.items.get(position - commodityItems.baseId);
            }
        }
        return null;
    }

    /**
     * Rebuilds only the comment section, always in the order divider, then comment rows or the
     * empty banner, then an optional view-all item, then the trailing more cell. Each row's depth
     * is the section's current baseId plus its offset.
     */
    public void buildCommentItems(ArticleGroupObject articleGroup, ArrayList<CommentObject> comments) {
        CommentLayoutBuilder section = this.commentItems;
        section.items.clear();

        ArticleGroupNumObject articleGroupNum = articleGroup.getArticleGroupNum();
        // The empty banner is used only when nothing was loaded and the group also reports no main
        // comments. If the server count is positive, the comment path is taken even with an empty
        // list.
        boolean noCommentItem = (comments == null || comments.isEmpty())
                && articleGroupNum.getMainCommentNum() <= 0;
        ListItem divider = new ListItem();
        divider.viewType = 10;
        divider.depth = section.baseId + 0;
        section.items.add(divider);

        int nextChunk;
        if (!noCommentItem) {
            section.addCommentItems(1, articleGroup, comments, false, false);
            // The divider is at offset 0 and the next item goes right after the comment rows.
            nextChunk = section.items.size();
        } else {
            ListItem emptyBanner = new ListItem();
            emptyBanner.viewType = 20;
            emptyBanner.depth = section.baseId + 1;
            section.items.add(emptyBanner);
            nextChunk = 2;
        }
        // Shown when the server has more main comments than are loaded. Example: a count of 25
        // with 10 loaded comments adds this row, which carries the list and the group for the
        // target view.
        if (articleGroupNum.getMainCommentNum() > comments.size()) {
            ListItem viewAllComments = new ListItem();
            viewAllComments.viewType = 16;
            viewAllComments.comments = comments;
            viewAllComments.articleGroup = articleGroup;
            viewAllComments.depth = section.baseId + nextChunk;
            section.items.add(viewAllComments);
            nextChunk += 1;
        }
        ListItem moreCellItem = new ListItem();
        moreCellItem.viewType = 19;
        moreCellItem.depth = section.baseId + nextChunk;
        section.items.add(moreCellItem);
    }

    /**
     * Null or empty input leaves the section empty, so layoutItems and getItem skip it. Otherwise
     * one header row comes first, then one row per commodity, then the more cell. Example: 3
     * commodities give offsets 0 to 4, five items in total.
     */
    public void buildCommodityItems(ArrayList<CommodityObject> commodities) {
        CommentSection section = this.commodityItems;
        section.items.clear();
        if (commodities == null || commodities.isEmpty()) {
            return;
        }
        ListItem header = new ListItem();
        header.viewType = 17;
        header.depth = section.baseId + 0;
        section.items.add(header);

        int nextChunk = 1;
        int count = commodities.size();
        for (int n = 0; n < count; ++n) {
            ListItem listItem = new ListItem();
            listItem.viewType = 18;
            // Every row shares the full list; position n tells the row which entry it shows.
            listItem.commodities = commodities;
            listItem.depth = section.baseId + nextChunk;
            listItem.position = n;
            section.items.add(listItem);
            nextChunk += 1;
        }
        ListItem moreCellItem = new ListItem();
        moreCellItem.viewType = 19;
        moreCellItem.depth = section.baseId + nextChunk;
        section.items.add(moreCellItem);
    }

}
