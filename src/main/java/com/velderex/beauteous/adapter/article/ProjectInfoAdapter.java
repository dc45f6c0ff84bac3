/*
 * Reuses the article list adapter for the project-info page and tells a single optional listener
 * each time the adapter's data is reported changed. The data is handed straight to the base class.
 */
package com.velderex.beauteous.adapter.article;

import android.content.Context;

import com.velderex.beauteous.article.comment.CommentItemSource;
import com.velderex.beauteous.article.list.ArticleListAdapter;
import com.velderex.beauteous.view.OnContentChangeListener;

/**
 * The project-info page's list: the detail page's rows, telling a listener each time they change.
 */
public class ProjectInfoAdapter extends ArticleListAdapter {

    OnContentChangeListener contentChangeListener;

    public ProjectInfoAdapter(Context context) {
        super(context);
    }

    public void setData(CommentItemSource data) {
        setDataSource(data);
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        contentChangeListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base notification goes out first, so the listener runs after the list has been told
        // about the new rows, for example to resize the view that holds it.
        super.notifyDataSetChanged();
        if (contentChangeListener != null) {
            contentChangeListener.onContentChange();
        }
    }
}
