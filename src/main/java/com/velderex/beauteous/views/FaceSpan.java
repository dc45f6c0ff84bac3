package com.velderex.beauteous.views;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 表情图片: an image span over the text of a face tag (or icon code point).
 */
public class FaceSpan extends ImageSpan {

    public FaceSpan(Drawable drawable) {
        super(drawable);
    }

    public FaceSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
