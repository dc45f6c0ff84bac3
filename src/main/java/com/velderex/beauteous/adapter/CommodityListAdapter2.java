/*
 * ListView adapter for commodity layout items that builds type-1 rows through an ItemViewFactory
 * and gives other types a bare view. Click listeners are forwarded to the factory, and release()
 * clears both the base span cache and the factory.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.datamodels.listitem.CommodityLayoutItem;

import java.util.ArrayList;

public class CommodityListAdapter2 extends BaseItemAdapter<CommodityLayoutItem> {

    private ItemViewFactory factory;
    
    public CommodityListAdapter2(Context context, ArrayList<CommodityLayoutItem> items) {
        super(context, items);
        factory = new ItemViewFactory(context);
    }
    
    /**
     * Keeps the listener in the base field and hands it to the factory as well.
     */
    @Override
    public void setClickListener(OnClickListener l) {
        clickListener = l;
        if (factory != null) {
            factory.setOnClickListener(l);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = items.get(position).getType();
        CommodityLayoutItem layoutItem = items.get(position);
        switch (type) {
            case 1:
                // The factory also receives the row count along with position and item.
                convertView = factory.getSimpleItemView(parent, convertView, position, layoutItem, getCount());
                break;
            // Other types return convertView as given, or an empty view when none is recycled.
            default:
                if (convertView == null) {
                    convertView = new View(parent.getContext());
                }
                break;
        }
        return convertView;
    }

    @Override
    public void release() {
        // super.release() clears the shared span cache before the factory is released.
        super.release();
        if (factory != null) {
            factory.release();
        }
    }
}
