/*
 * List adapter for an article page: it builds an ArticleGroupDelegate as its view factory and, for
 * each position, dispatches on the item's viewType to the factory method that inflates or reuses
 * and then fills that row. The factory methods shown reuse a non-null convertView as is, so a row
 * of one type must be handed a convertView built for that same type.
 */
package com.velderex.beauteous.article.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.velderex.beauteous.R;

public class ArticleListAdapter extends ArticleBaseAdapter {

    public ArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewFactory createCooker(Context context) {
        ArticleGroupDelegate cooker = new ArticleGroupDelegate(context);
        return cooker;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ArticleGroupDelegate cooker = (ArticleGroupDelegate) this.cooker;

        // Each case replaces iconView with the factory's result; types without a case, such as 13
        // and 21, leave convertView to be returned just as it came in.
        View iconView = convertView;
        ListItem item = dataSource != null ? dataSource.getItem(position) : null;

        switch (item.viewType) {
        case 0:
            iconView = cooker.bindUserItem(parent, iconView, item);
            break;
        case 1:
            iconView = cooker.getArticleGroupView(parent, iconView, item);
            break;
        case 2:
            iconView = cooker.getGroupHeaderView(parent, iconView, item);
            break;
        case 3:
            iconView = cooker.getArticleView(parent, iconView, item);
            break;
        // Built inline rather than through a factory method: the see-more layout is inflated once,
        // filled by articleHeaderBinder.bindSummaryView, and given a fresh CellTag of type 20 so
        // the shared click listener can tell this row apart.
        case 4: {
            if (iconView == null) {
                iconView = cooker.inflater.inflate(R.layout.item_article_detail_beauty_see_more, parent, false);
            }
            cooker.articleHeaderBinder.bindSummaryView(iconView);
            CellTag tag = new CellTag();
            tag.type = 20;
            // The tag goes on the root view here because this row has no holder object occupying
            // that tag.
            iconView.setTag(tag);
            iconView.setOnClickListener(cooker.itemClickListener);
            break;
        }
        case 5:
            iconView = cooker.getCommentCountView(parent, iconView, item);
            break;
        case 6:
            iconView = cooker.bindArticlePhotoItem(parent, iconView, item);
            break;
        case 7:
            iconView = cooker.bindArticleItem(parent, iconView, item);
            break;
        case 8:
            iconView = cooker.bindArticleEntryItem(parent, iconView, item);
            break;
        case 9:
            iconView = cooker.inflateUserView(parent, iconView);
            break;
        case 10:
            iconView = cooker.inflateDividerView(parent, iconView);
            break;
        case 11:
            iconView = cooker.bindCommentReplyItem(parent, iconView, item);
            break;
        case 12:
            iconView = cooker.bindPhotoItem(parent, iconView, item);
            break;
        case 14:
            iconView = cooker.bindReplyUserItem(parent, iconView, item);
            break;
        case 15:
            iconView = cooker.bindCommentCount(parent, iconView, item);
            break;
        case 16:
            iconView = cooker.getCommentMoreView(parent, iconView, item);
            break;
        case 17:
            iconView = cooker.inflateMoreView(parent, iconView);
            break;
        case 18:
            iconView = cooker.bindLayoutItem(parent, iconView, item);
            break;
        case 19:
            iconView = cooker.inflateFooterView(parent, iconView);
            break;
        case 20:
            iconView = cooker.inflateDetailView(parent, iconView);
            break;
        case 22:
            iconView = cooker.getStockView(parent, iconView, item);
            break;
        case 23:
            iconView = cooker.bindArticleGroupItem(parent, iconView, item);
            break;
        }
        return iconView;
    }

}
