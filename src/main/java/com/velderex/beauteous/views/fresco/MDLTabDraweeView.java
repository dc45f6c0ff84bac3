package com.velderex.beauteous.views.fresco;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import c.e.f.e.q;

public class MDLTabDraweeView extends MDLDraweeView {
    public MDLTabDraweeView(Context context) {
        super(context);
        // init() already ran in the super constructor, so this constructor runs it twice; the
        // two-argument one runs it once.
        init();
    }

    public MDLTabDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does not call super.init(), so MDLDraweeView's default placeholder drawables are never
     * applied here.
     */
    @Override
    protected void init() {
        getHierarchy().setActualImageScaleType(q.g);

        getHierarchy().setBackgroundImage(null);
        getHierarchy().setFailureImage((Drawable) null);
    }
}
