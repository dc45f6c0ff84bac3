// Stands in for the app's Fresco PipelineDraweeControllerBuilder (com.facebook.drawee.backends.pipeline)
// under its obfuscated name: hands on to the real Fresco 1.13.0 builder. With bubble mode on, the
// loaded bitmap is drawn as a chat bubble (views.fresco.BubbleBitmapDrawable) through Fresco's
// custom drawable factory.
package com.velderex.beauteous.controllers.a1;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velderex.beauteous.views.fresco.BubbleBitmapDrawable;

public class d_2 {
    private final PipelineDraweeControllerBuilder builder;
    private boolean bubble = false;
    private int arrowPosition = 0;

    d_2(PipelineDraweeControllerBuilder builder) {
        this.builder = builder;
    }

    /** setImageRequest */
    public d_2 c(ImageRequest request) {
        builder.setImageRequest(request);
        return this;
    }

    /** setTapToRetryEnabled */
    public d_2 a(boolean enabled) {
        builder.setTapToRetryEnabled(enabled);
        return this;
    }

    /** setAutoPlayAnimations */
    public d_2 b(boolean enabled) {
        builder.setAutoPlayAnimations(enabled);
        return this;
    }

    /** draw the image as a chat bubble */
    public d_2 c(boolean enabled) {
        this.bubble = enabled;
        return this;
    }

    /** bubble arrow side: 0 left, else right */
    public d_2 a(int arrowPosition) {
        this.arrowPosition = arrowPosition;
        return this;
    }

    /** setOldController */
    public d_2 a(DraweeController oldController) {
        builder.setOldController(oldController);
        return this;
    }

    /** build */
    public DraweeController a() {
        if (bubble) {
            final int position = arrowPosition;
            builder.setCustomDrawableFactory(new DrawableFactory() {
                @Override
                public boolean supportsImageType(CloseableImage image) {
                    return image instanceof CloseableStaticBitmap;
                }

                @Override
                public Drawable createDrawable(CloseableImage image) {
                    BubbleBitmapDrawable drawable = new BubbleBitmapDrawable(Resources.getSystem(),
                            ((CloseableStaticBitmap) image).getUnderlyingBitmap());
                    drawable.setArrowPosition(position);
                    return drawable;
                }
            });
        }
        return builder.build();
    }
}
