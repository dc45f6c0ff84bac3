/*
 * A link span that draws in its own color with an underline, and sends each click to UrlRouter
 * first. When the router declines, the click falls back to URLSpan's default handling.
 */
package com.velderex.beauteous.view;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.velderex.beauteous.helpers.UrlRouter;
import com.velderex.beauteous.utils.AppUtils;

public class MDLUrlSpan extends URLSpan {

    boolean underline = true;

    final int defaultColor = 0xFFFF5660;

    int color = defaultColor;

    public MDLUrlSpan(String s) {
        super(s);
    }

    public MDLUrlSpan(String s, byte opt) {
        super(s);
        underline = true;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the theme's link color is never applied. The color comes from
        // setColor or the default.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }

    @Override
    public void onClick(View widget) {
        String url = getURL();
        // A true result means the router handled the URL; the click time is recorded and the
        // default handling is skipped.
        if (UrlRouter.route(widget.getContext(),
                url, false)) {
            AppUtils.recordClickTime();
            return;
        } else {
            // The default handling opens the URL through a view intent. Any exception, such as
            // having no app to handle it, is printed rather than passed on.
            try {
                super.onClick(widget);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setColor(int color) {
        this.color = color;
    }
}
