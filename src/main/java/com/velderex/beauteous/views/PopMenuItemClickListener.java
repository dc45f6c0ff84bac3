package com.velderex.beauteous.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * Menu row click: closes the popup and hands the item to the menu's listener.
 */
class PopMenuItemClickListener implements AdapterView.OnItemClickListener {

    private final MenuPopWindow window;

    PopMenuItemClickListener(MenuPopWindow window) {
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        window.dismiss();
        if (window.itemClickListener != null) {
            window.itemClickListener.onItemClick(window.items.get(position), position);
        }
    }
}
