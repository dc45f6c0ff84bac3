/*
 * Every WebViewListener callback is answered here: the title and progress ones write to the
 * activity's titleText and progressBar, and the rest do nothing or return a fixed value.
 */
package com.velderex.beauteous.activities;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velderex.beauteous.view.WebViewListener;

/**
 * WebActivity's page events: the page title goes to the header, the loading progress to the bar.
 */
class WebPageListener implements WebViewListener {

    WebPageListener(WebActivity activity) {
        this.activity = activity;
    }

    final WebActivity activity;

    @Override
    public void onGetTitle(String title) {
        activity.titleText.setText(title);
    }

    @Override
    public void onLoading(int progress) {
        // The bar is made visible on every progress step, so it reappears for each new load after
        // closeWebLoading has hidden it.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(progress);
    }

    @Override
    public void closeWebLoading() {
        // Only hides the bar; its progress value stays until the next onLoading sets it.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onLoadUrl(WebView view, String url) {
        // links open in the same page
        return true;
    }

    /**
     * No error code is handled here; every one returns false, as do onInnerLoadUrl and the
     * Lollipop file chooser.
     */
    @Override
    public boolean onError(int errorCode) {
        return false;
    }

    @Override
    public boolean onInnerLoadUrl(String url) {
        return false;
    }

    @Override
    public void onShowFullScreen(View v) {
    }

    @Override
    public void onCloseFullScreen(View v) {
    }

    @Override
    public void loadPageFinish(String url) {
    }

    @Override
    public void showSelectPicToUploadJellyBean(ValueCallback callback, String acceptType) {
    }

    @Override
    public boolean showSelectPicToUploadLollipop(ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
