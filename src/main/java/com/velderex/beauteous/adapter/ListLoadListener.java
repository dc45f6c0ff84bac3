package com.velderex.beauteous.adapter;

import android.widget.ImageView;

/**
 * Loads a list row's picture into its view (BaseActivity.imageLoader for the older screens).
 */
public interface ListLoadListener {
    void loadImage(ImageView view, String url);
}
