package com.velderex.beauteous.activities;

/**
 * WebActivity's first load, posted after its layout is up.
 */
class WebLoadUrlRunnable implements Runnable {

    WebLoadUrlRunnable(WebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    final WebActivity activity;
    final String url;

    @Override
    public void run() {
        if (!activity.isFinishing() && url != null) {
            activity.webView.loadUrl(url);
        }
    }
}
