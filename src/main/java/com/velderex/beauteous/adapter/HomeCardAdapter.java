/*
 * Adapts home card items to a list by handing each row's building to an ItemViewFactory created
 * with the adapter, passing it the recycled view, the position and the total count. The click
 * listener is set through setClickListener2 so the factory receives it as well, and release passes
 * cleanup on to the factory.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.datamodels.listitem.HomeCardLayoutItem;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;

import java.util.ArrayList;

public class HomeCardAdapter extends BaseItemAdapter<HomeCardLayoutItem> {

    private ItemViewFactory layoutRenderer;


    public HomeCardAdapter(Context context, ArrayList<HomeCardLayoutItem> items) {
        super(context, items);
        layoutRenderer = new ItemViewFactory(context);

    }

    @Override
    public void release() {
        if (layoutRenderer != null) layoutRenderer.release();
    }

    /**
     * Sets the inherited field and the factory's listener together so both stay the same.
     */
    public void setClickListener2(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        layoutRenderer.setOnClickListener(clickListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutBaseItem item = (LayoutBaseItem) items.get(position);
        return layoutRenderer.getTopicView(parent, convertView, position, item, getCount());
    }

}
