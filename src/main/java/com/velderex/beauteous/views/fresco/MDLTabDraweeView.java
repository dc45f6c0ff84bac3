/*
 * A drawee view that keeps center-crop scaling and removes the background and failure images. Its
 * init does not call the base init, so no progress image or placeholder is set.
 */
package com.velderex.beauteous.views.fresco;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;

public class MDLTabDraweeView extends MDLDraweeView {
    public MDLTabDraweeView(Context context) {
        super(context);
        init();
    }

    public MDLTabDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        getHierarchy().setBackgroundImage(null);
        getHierarchy().setFailureImage((Drawable) null);
    }
}
