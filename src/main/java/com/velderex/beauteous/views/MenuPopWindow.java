/*
 * A popup menu listing MenuPopWindowItem rows below an anchor view. addItems appends to the shared
 * items list and marks the adapter stale, and showAt then builds a new PopMenuAdapter over that
 * list before showing. Items are never removed here, so adding the same list twice shows every row
 * twice. Item clicks go to a PopMenuItemClickListener that is given this window.
 */
package com.velderex.beauteous.views;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velderex.beauteous.datamodels.listitem.MenuPopWindowItem;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

public class MenuPopWindow extends PopupWindow {
    /**
     * Package-visible so that PopMenuAdapter can read it by index.
     */
    ArrayList<MenuPopWindowItem> items = new ArrayList<>();
    private boolean adapterPending;
    private android.graphics.Rect rectf = new android.graphics.Rect();
    private ListView listView;
    Context context;
    private int windowsWidth = 0;

    public MenuPopWindow(Context context) {
        this.context = context;

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        DisplayMetrics metric = this.context.getResources().getDisplayMetrics();
        windowsWidth = metric.widthPixels;
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());

        setContentView(LayoutInflater.from(this.context).inflate(
                R.layout.menu_popwindow,
                null));
        listView = (ListView) getContentView().findViewById(R.id.menu_list);
        listView.setOnItemClickListener(new PopMenuItemClickListener(this));
    }

    public interface OnMenuItemClickListener {
        void onItemClick(MenuPopWindowItem item, int position);
    }

    public void showAt(View at) {
        // Reads the anchor's screen position into anchorLocation, and rectf then spans the anchor.
        // Its bottom edge becomes the popup's y, so the menu opens just below the anchor.
        at.getLocationOnScreen(anchorLocation);
        rectf.set(anchorLocation[0], anchorLocation[1], anchorLocation[0] + at.getWidth(), anchorLocation[1] + at.getHeight());
        // The adapter is rebuilt only when addItems has run since the last show. Items added while
        // the popup is open appear at the next showAt.
        if (adapterPending) {
            adapterPending = false;
            listView.setAdapter(new PopMenuAdapter(MenuPopWindow.this));
        }
        try {
            // x is the screen width in pixels, minus 10, minus half of getWidth(). gravity stays 0
            // because no setter changes it.
            showAtLocation(at, gravity, windowsWidth - 10 - (getWidth() / 2), rectf.bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addItems(List<MenuPopWindowItem> items) {
        if (items != null) {
            this.items.addAll(items);
            adapterPending = true;
        }
    }

    OnMenuItemClickListener itemClickListener;

    public void setItemClickListener(OnMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private final int[] anchorLocation = new int[2];
    private int gravity = 0;
}
