/*
 * Receives Volley ImageLoader results for the head picture and swaps the default icon for the
 * loaded bitmap.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * The user's head picture loaded for RegisterFillDetailsActivity replaces the default icon.
 */
class RegisterHeadImageListener implements ImageLoader.ImageListener {

    RegisterHeadImageListener(RegisterFillDetailsActivity activity) {
        this.activity = activity;
    }

    final RegisterFillDetailsActivity activity;

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // ImageLoader may call onResponse with no bitmap while the image is still loading, so a
        // null bitmap leaves the default icon in place.
        if (response.getBitmap() != null) {
            activity.iconImage.setImageBitmap(response.getBitmap());
            activity.defaultIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A failed load keeps the default icon.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
