/*
 * Adapter for MenuPopWindow's list. It reads the window's items list directly rather than a copy,
 * so its count and rows follow that list; getItemId simply returns the position.
 */
package com.velderex.beauteous.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.listitem.MenuPopWindowItem;
import com.qiyukf.unicorn.R;

class PopMenuAdapter extends BaseAdapter {
    final MenuPopWindow menuWindow;

    PopMenuAdapter(MenuPopWindow popWindow) {
        this.menuWindow = popWindow;
    }

    @Override
    public int getCount() {
        return menuWindow.items.size();
    }

    @Override
    public Object getItem(int position) {
        return menuWindow.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given. Recycled rows have their icon
            // and title overwritten, so each row shows the item at its position.
            convertView = LayoutInflater.from(menuWindow.context).inflate(R.layout.item_menu_popwindow, parent, false);
        }

        ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
        TextView titleView = (TextView) convertView.findViewById(R.id.title);

        MenuPopWindowItem item = menuWindow.items.get(position);
        iconView.setImageResource(item.mImageResId);
        titleView.setText(item.mTitle);
        return convertView;
    }
}
