/*
 * Adapter for a comment list: it uses a CommentViewFactory and maps each item's viewType to one of
 * that factory's row builders. For any type it does not list, it returns convertView unchanged.
 */
package com.velderex.beauteous.article.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CommentListAdapter extends ArticleBaseAdapter {

    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewFactory createCooker(Context context) {
        return new CommentViewFactory(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentViewFactory cooker = (CommentViewFactory) this.cooker;
        
        View iconView = convertView;
        ListItem item = dataSource != null ? dataSource.getItem(position) : null;

        switch (item.viewType) {
        case 11:
            iconView = cooker.bindCommentReplyItem(parent, iconView, item);
            break;
        case 12:
            iconView = cooker.bindPhotoItem(parent, iconView, item);
            break;
        case 13:
            iconView = cooker.bindCommentItem(parent, iconView, item);
            break;
        case 14:
            iconView = cooker.bindReplyUserItem(parent, iconView, item);
            break;
        case 15:
            iconView = cooker.bindCommentCount(parent, iconView, item);
            break;
        case 16:
            // Passing false keeps both footer dividers visible, since bindCommentCountView hides
            // them only when given true.
            iconView = cooker.bindCommentFooter(parent, iconView, item, false);
            break;
        case 20:
            iconView = cooker.inflateDetailView(parent, iconView);
            break;
        case 21:
            iconView = cooker.bindMoreItem(parent, iconView, item);
            break;
        }

        return iconView;
    }


}
