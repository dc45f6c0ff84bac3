/*
 * An image view that adds an optional blur to MDLDraweeView by overriding createController. Every
 * base load path (resource, file, URL) ends in createController, so while blurRadius is above zero
 * the request gets a postprocessor that halves the bitmap and blurs it. Whether the postprocessor
 * is attached is decided when the request is built, so set the radius before loading.
 */
package com.velderex.beauteous.views.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.velderex.beauteous.utils.BitmapUtil;

/**
 * 支持模糊处理的
 */
public class MDLBlurDraweeView extends MDLDraweeView {
    private int blurRadius = 0;

    public MDLBlurDraweeView(Context context) {
        super(context);
    }

    public MDLBlurDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * blurRadius为0不进行模糊处理
     */
    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setBlurImageResource(int resourceId, ScalingUtils.ScaleType scaleType) {
        loadResourceWithScale(resourceId, scaleType);
    }

    @Override
    protected ImageRequestBuilder createController(final Uri uri) {
        BasePostprocessor bitmapPostprocessor = new BasePostprocessor() {
            @Override
            public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory fbf) {
                // 缩小50%
                CloseableReference<Bitmap> result = fbf.createBitmap(sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2);
                // The target is half size with integer division: an 800x600 source gives 400x300,
                // and an 801-pixel width also gives 400. drawBitmap then scales the whole source
                // into it before the blur.
                try {
                    Bitmap bitmap = result.get();
                    // Copy source bitmap to target.
                    Canvas canvas = new Canvas(bitmap);
                    Rect sourceRect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                    Rect destRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    canvas.drawBitmap(sourceBitmap, sourceRect, destRect, null);

                    // Apply blur.
                    BitmapUtil.applyBlur(bitmap, blurRadius);
                    // The caller receives its own clone, and the finally block closes the local
                    // reference, so the bitmap lives only as long as the returned reference.
                    return CloseableReference.cloneOrNull(result);
                } finally {
                    CloseableReference.closeSafely(result); // Release resources.
                }
            }

            @Override
            public CacheKey getPostprocessorCacheKey() {
                // Built from the uri plus "_blur" and blurRadius, so two radii on the same uri
                // give different values.
                return new SimpleCacheKey(uri.toString() + "_blur" + blurRadius);
            }
        };

        ImageRequestBuilder controller = super.createController(uri);
        // With a radius of 0 or below, no postprocessor is attached and the base request is
        // returned unchanged.
        if (blurRadius > 0)
            controller.setPostprocessor(bitmapPostprocessor);
        return controller;
    }
}
