package com.velderex.beauteous.activities;

import android.widget.ImageView;

import com.velderex.beauteous.adapter.ListLoadListener;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

/**
 * BaseActivity.imageLoader: a row's picture is fetched into its drawee view.
 */
class PictureLoader implements ListLoadListener {

    @Override
    public void loadImage(ImageView view, String url) {
        if (view instanceof MDLDraweeView) {
            ((MDLDraweeView) view).setImageUrl(url);
        }
    }
}
