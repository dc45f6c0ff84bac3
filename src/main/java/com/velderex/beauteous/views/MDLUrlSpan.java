/*
 * Clickable link span that offers its URL to the app's deep-link router first and falls back to
 * the normal link handling. It draws itself with a settable color and an optional underline.
 */
package com.velderex.beauteous.views;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.AppUtils;

public class MDLUrlSpan extends URLSpan {

    boolean underlineText = true;
    int linkColor = 0xFFFF5660;

    public MDLUrlSpan(String url, boolean underlineText) {
        super(url);
        this.underlineText = underlineText;
    }

    public MDLUrlSpan(String url) {
        super(url);
    }

    public void setLinkColor(int color) {
        this.linkColor = color;
    }

    @Override
    public void onClick(View view) {
        String url = getURL();
        String logMessage = "url : " + url;
        // When the router handles the URL, the click time is recorded and the default handling is
        // skipped.
        if (DeepLinkRouter.routeUrl(view.getContext(), url, false)) {
            AppUtils.recordClickTime();
            return;
        }
        // The default URLSpan click opens the URL with a view intent; any exception, such as no
        // app being able to handle it, is printed rather than thrown.
        try {
            super.onClick(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Color and underline are set directly instead of calling the base, so the theme's link
        // color never applies.
        paint.setColor(linkColor);
        paint.setUnderlineText(underlineText);
    }

}
