/*
 * Builds a reply's popup menu in code: the type chooses which of copy and delete are added as text
 * rows to a horizontal dark strip. Each row carries its item constant as a tag and shares this
 * class as click listener, so one onClick closes the popup and passes the item on. The listener is
 * required, since every tap calls it.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velderex.beauteous.R;

/**
 * The small menu over a reply: type 0 copies, type 1 deletes, type 2 copies or deletes. A tap on
 * an item closes the menu and hands the item to the listener.
 */
public class PopupMenu extends PopupWindow implements View.OnClickListener {

    public static final int ITEM_COPY = 0;
    public static final int ITEM_DELETE = 1;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int item);
    }

    final OnMenuItemClickListener listener;

    public PopupMenu(Context context, int type, OnMenuItemClickListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout items = new LinearLayout(context);
        items.setBackgroundResource(R.color.color_383838);
        // Type 0 gets copy only, type 1 delete only, and any other value, such as 2, gets both in
        // copy-then-delete order.
        if (type != 1) {
            addItem(items, ITEM_COPY, context.getString(R.string.popup_menu_copy));
        }
        if (type != 0) {
            addItem(items, ITEM_DELETE, context.getString(R.string.common_delete));
        }
        setContentView(items);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus outside touch lets a tap outside the menu, or back, close it without
        // choosing.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    void addItem(LinearLayout items, int item, String title) {
        TextView text = new TextView(items.getContext());
        // 10dp converted by hand: at density 3 each side gets 30 pixels.
        int padding = (int) (10 * items.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(0xffffffff);
        text.setText(title);
        // The item constant is autoboxed into the tag so onClick can read it back as an Integer.
        text.setTag(item);
        text.setOnClickListener(this);
        items.addView(text);
    }

    @Override
    public void onClick(View view) {
        // The menu closes before the listener runs, so the callback may open other UI or delete
        // the row without the popup still showing.
        dismiss();
        listener.onMenuItemClick((Integer) view.getTag());
    }
}
