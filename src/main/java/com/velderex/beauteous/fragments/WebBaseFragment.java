package com.velderex.beauteous.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.views.MDLWebView;
import com.velderex.beauteous.views.SimpleWebView;
import com.qiyukf.unicorn.R;

/**
 * Base for the in-app web pages. Loads the "url" argument with the app's cookies; links the app
 * handles itself (mdl://, tel:, the app's own pages) open natively, and "meidaila://" commands
 * from the page's scripts go to handleJsUrl. The page title is reported to the TitleListener.
 */
public abstract class WebBaseFragment extends BaseFragment {

    public interface TitleListener {
        void onTitleChanged(String title);
    }

    protected MDLWebView webView;
    protected TitleListener titleListener;

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        webView = (MDLWebView) view.findViewById(R.id.webview);
        webView.setOnSimpleEventListener(eventListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.syncCookiesSafely();
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Steps back in the page history. Returns true when there is none left, so the host may close.
     */
    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    /**
     * Hands the current login cookies to the page, e.g. after the user logged in.
     */
    public void syncLoginState() {
        if (webView != null) {
            webView.syncCookiesSafely();
        }
    }

    /**
     * True once the page can no longer touch its activity.
     */
    protected boolean isDisable() {
        return mActivity == null || isRemoving() || isDetached();
    }

    /**
     * Returns whether the web view should load url itself. Script commands and links the app
     * opens natively are not loaded.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("meidaila://")) {
            handleJsUrl(url);
            return false;
        }
        return !DeepLinkRouter.routeUrl(mActivity, url, true);
    }

    /**
     * A "meidaila://" command from the page. The default ignores it.
     */
    protected void handleJsUrl(String url) {
    }

    private SimpleWebView.OnSimpleEventListener eventListener = new SimpleWebView.OnSimpleEventListener() {
        @Override
        public boolean onLoadUrl(WebView view, String url) {
            return shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onGetTitle(String title) {
            if (titleListener != null && !isDisable()) {
                titleListener.onTitleChanged(title);
            }
        }

        @Override
        public boolean onError(int errorCode) {
            return false;
        }

        @Override
        public boolean onInnerLoadUrl(String url) {
            return false;
        }

        @Override
        public void onLoading(int progress) {
        }

        @Override
        public void onShowFullScreen(View v) {
        }

        @Override
        public void onCloseFullScreen(View v) {
        }

        @Override
        public void closeWebLoading() {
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
    };
}
