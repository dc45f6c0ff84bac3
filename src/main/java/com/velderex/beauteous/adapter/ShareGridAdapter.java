/*
 * Fills a grid of share targets from two parallel arrays of resource ids, taking the icon from one
 * and the label from the other at the same index. The icon array sets the cell count, so the label
 * array must be at least as long. Cells are recycled through a holder kept in the view's tag.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

/**
 * One cell per share platform: icon and label come from two parallel arrays of resource ids.
 */
public class ShareGridAdapter extends BaseAdapter {
    private Context context;
    private int[] iconResIds;
    private int[] titleResIds;

    public ShareGridAdapter(Context context, int[] iconResIds, int[] titleResIds) {
        this.context = context;
        this.iconResIds = iconResIds;
        this.titleResIds = titleResIds;
    }

    @Override
    public int getCount() {
        // The icon array alone decides the count. A shorter label array would fail with an index
        // error when the later cells are bound.
        return iconResIds.length;
    }

    @Override
    public Object getItem(int i) {
        // The item is the label's string resource id, boxed as an Integer, not the label text.
        return titleResIds[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ShareHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_share, viewGroup, false);
            holder = new ShareHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.share_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.share_title);
            convertView.setTag(holder);
        } else {
            holder = (ShareHolder) convertView.getTag();
        }
        holder.iconView.setImageResource(iconResIds[i]);
        // Calls the resource-id overload, so the text is looked up in the context's resources.
        holder.titleView.setText(titleResIds[i]);
        return convertView;
    }

    class ShareHolder {
        ImageView iconView;
        TextView titleView;
    }
}
