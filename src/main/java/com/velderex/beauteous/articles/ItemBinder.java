/*
 * Base for list-row binders: it holds the Context, a SpannedCache, the display size measured once
 * at construction, and a click listener that subclasses attach to rows. The enabled flag and view
 * type are stored for subclasses, and recycle empties the cache.
 */
package com.velderex.beauteous.articles;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.velderex.beauteous.controllers.SpannedCache;
import com.velderex.beauteous.controllers.UserInfoStore;

public class ItemBinder {

    protected Context context;
    protected SpannedCache controller;
    protected Point screenSize;
    protected View.OnClickListener clickListener;
    protected boolean enabled = true;

    protected int viewType;

    public ItemBinder(Context c) {
        context = c;
        screenSize = new Point();
        new UserInfoStore(context);
        controller = new SpannedCache();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getSize fills screenSize in place with the display width and height in pixels, and
        // subclasses read it to size images.
        wm.getDefaultDisplay().getSize(screenSize);
    }

    public void setEnabled(boolean b) {
        enabled = b;
    }


    public void setViewType(int type) {
        this.viewType = type;
    }

    public void setClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    public void recycle() {
        if (controller != null) {
            controller.clearCache();
        }
    }
}
