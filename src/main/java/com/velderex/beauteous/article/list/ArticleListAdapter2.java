/*
 * Renders the single-article list: dataSource supplies the ListItem for a position, and getView
 * routes on its viewType to a method of the ArticleDelegate that createCooker builds. Types 1 and
 * 24 go to methods declared in ArticleDelegate, and the other cases go to methods it inherits. A
 * view type with no case returns the convertView that was passed in, unchanged.
 */
package com.velderex.beauteous.article.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ArticleListAdapter2 extends ArticleBaseAdapter {

    public ArticleListAdapter2(Context context) {
        super(context);
    }

    @Override
    protected ItemViewFactory createCooker(Context context) {
        return new ArticleDelegate(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = null;
        if (dataSource != null) {
            item = dataSource.getItem(position);
        }
        switch (item.viewType) {
            // Article rows 0 and 6 to 8 as ArticleLayoutBuilder lays them out, bound as in ArticleListAdapter.
            case 8:
                convertView = ((ArticleDelegate) cooker).bindArticleEntryItem(parent, convertView
                        , item);
                break;
            // Types 1 and 24 reach the title and tags rows of ArticleDelegate, both bound from the
            // item's first article.
            case 1:
                convertView = ((ArticleDelegate) cooker).getFirstArticleView(parent, convertView,
                        item);
                break;
            case 0:
                convertView = ((ArticleDelegate) cooker).bindUserItem(parent, convertView, item);
                break;
            case 6:
                convertView = ((ArticleDelegate) cooker).bindArticlePhotoItem(parent, convertView,
                        item);
                break;
            case 7:
                convertView = ((ArticleDelegate) cooker).bindArticleItem(parent, convertView, item);
                break;
            // Types 9, 10, 19 and 20 only inflate a view; the item is not passed to them.
            case 9:
                convertView = ((ArticleDelegate) cooker).inflateUserView(parent, convertView);
                break;
            case 10:
                convertView = ((ArticleDelegate) cooker).inflateDetailView(parent, convertView);
                break;
            // Comment rows 11 to 15 as CommentLayoutBuilder lays them out, bound as in CommentListAdapter.
            case 11:
                convertView = ((ArticleDelegate) cooker).bindCommentReplyItem(parent, convertView,
                        item);
                break;
            case 12:
                convertView = ((ArticleDelegate) cooker).bindPhotoItem(parent, convertView, item);
                break;
            case 13:
                convertView = ((ArticleDelegate) cooker).bindCommentItem(parent, convertView, item);
                break;
            case 14:
                convertView = ((ArticleDelegate) cooker).bindReplyUserItem(parent, convertView,
                        item);
                break;
            case 15:
                convertView = ((ArticleDelegate) cooker).bindCommentCount(parent, convertView, item);
                break;
            case 16:
                convertView = ((ArticleDelegate) cooker).bindCommentFooter(parent, convertView, item,
                        false);
                break;
            case 19:
                convertView = ((ArticleDelegate) cooker).inflateFooterView(parent, convertView);
                break;
            case 20:
                convertView = ((ArticleDelegate) cooker).inflateDividerView(parent, convertView);
                break;
            case 23:
                convertView = ((ArticleDelegate) cooker).bindArticleGroupItem(parent, convertView, item);
                break;
            case 24:
                convertView = ((ArticleDelegate) cooker).getTagsView(parent, convertView, item);
                break;
        }
        return convertView;
    }

}
