/*
 * Lists layout items through an ItemViewFactory, picking the factory method from each item's type:
 * type 5 builds a header row and type 6 an article detail row. Other types fall through and return
 * convertView as passed. setClickListener keeps the inherited field and forwards the listener to
 * the factory so the views it builds share it.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;

import java.util.ArrayList;

public class LayoutItemAdapter extends BaseItemAdapter {

    private ItemViewFactory layoutRenderer;

    public LayoutItemAdapter(Context context, ArrayList<LayoutBaseItem> items) {
        super(context, items);
        layoutRenderer = new ItemViewFactory(context);

    }


    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        if (layoutRenderer != null) {
            layoutRenderer.setOnClickListener(clickListener);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutBaseItem item = (LayoutBaseItem) items.get(position);

        int itemType = item.getType();

        switch (itemType) {

            case 5:
                convertView = layoutRenderer.getHeaderItemView(parent, convertView, position, item, getCount());

                break;

            case 6:

                convertView = layoutRenderer.getArticleDetailView(parent, convertView, position, item, getCount(), true
                );
                break;
        }
        return convertView;
    }


    /**
     * ListView keeps one recycle pool per reported view type, so every value getItemViewType
     * returns must be below this count of 10.
     */
    @Override
    public int getViewTypeCount() {
        return 10;
    }

}
