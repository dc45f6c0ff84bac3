/*
 * Supplies list rows from a CommentItemSource and leaves view building to a cooker that each
 * subclass creates in createCooker. The cooker exists from construction, while the source arrives
 * later through setDataSource; until then the adapter reports no rows and null items.
 */
package com.velderex.beauteous.article.list;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.velderex.beauteous.article.comment.CommentItemSource;

/**
 * Base adapter that reads its items from a data source and binds views through a cooker.
 */
public abstract class ArticleBaseAdapter<ViewCooker extends ItemViewFactory> extends BaseAdapter {
    /**
     * Comment item source
     */
    protected CommentItemSource dataSource;

    /**
     * View cooker
     */
    protected ViewCooker cooker;

    public ArticleBaseAdapter(Context context) {
        // createCooker runs inside this constructor, before any subclass constructor body, so
        // subclass fields it reads still hold their defaults.
        cooker = createCooker(context);
    }

    protected abstract ViewCooker createCooker(Context context);

    /**
     * Set the comment datasource.
     *
     * @param dataSource the datasource of this comment list
     */
    public void setDataSource(CommentItemSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource != null ? dataSource.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataSource != null ? dataSource.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 25;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type must lie in 0..24 to match getViewTypeCount; a missing source or item
        // falls back to BaseAdapter's default type 0.
        ListItem listItem = dataSource != null ? dataSource.getItem(position) : null;
        return listItem == null ? super.getItemViewType(position) : listItem.viewType;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        if (cooker != null) {
            // The listener is stored on the cooker and also passed to its item binder, so both use
            // the same handler.
            cooker.itemClickListener = listener;
            cooker.itemBinder.setOnClickListener(listener);
        }
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        if (cooker != null) {
            cooker.itemLongClickListener = listener;
        }
    }

}
