package com.velderex.beauteous.view;

import com.velderex.beauteous.views.SimpleWebView;

/**
 * What a WebAppWebView reports to its screen: title, progress and links.
 */
public interface WebViewListener extends SimpleWebView.OnSimpleEventListener {
}
