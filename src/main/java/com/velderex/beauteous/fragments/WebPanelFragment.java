package com.velderex.beauteous.fragments;

import android.os.Bundle;

import com.velderex.beauteous.activities.PageEntry;

/**
 * A web panel of ProductWebActivity: a MeidailaWebFragment (with its script commands) that shows
 * one history entry at a time.
 */
public class WebPanelFragment extends MeidailaWebFragment implements WebPanel {

    public WebPanelFragment() {
        // the panel is given its pages through showPage, not an "url" argument
        setArguments(new Bundle());
    }

    public void showPage(PageEntry entry) {
        if (webView != null) {
            webView.loadUrl(entry.url);
        }
    }

    /** Leaves the page shown blank, as the panel goes out of use. */
    public void clear() {
        if (webView != null) {
            webView.release();
        }
    }

    @Override
    public void reset() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }
}
