/*
 * A chat-bubble image view that replaces MDLDraweeView.loadUri with a controller whose custom
 * drawable factory wraps static bitmaps in a BubbleBitmapDrawable. It skips the base class's
 * rounding params, progress image and tapToRetryEnabled field, and shows no placeholder or
 * background. borderRadius is read once per load, so call setBorderRadius before loadUri for it to
 * affect that load.
 */
package com.velderex.beauteous.views.fresco;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 消息气泡
 */
public class MDLBubbleDraweeView extends MDLDraweeView {
    protected int borderRadius = 0;

    public MDLBubbleDraweeView(Context context) {
        super(context);
    }

    public MDLBubbleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUri(String uriStr) {
        Uri uri = null;
        try {
            uri = Uri.parse(uriStr);
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure the controller is cleared instead of showing a placeholder, since
            // showPlaceholder is empty here.
            clearController();
            return;
        }

        // createController still applies any resize set through setImageSize in the base class.
        ImageRequest imageRequest = createController(uri).build();
        getHierarchy().setProgressBarImage(null);

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(imageRequest);
        controllerBuilder.setTapToRetryEnabled(false);
        // the loaded bitmap is drawn as a chat bubble, its arrow on the side borderRadius gives
        // (0 left, else right)
        final int arrowPosition = borderRadius;
        controllerBuilder.setCustomDrawableFactory(new DrawableFactory() {
            @Override
            public boolean supportsImageType(CloseableImage image) {
                // Other image types, such as animated ones, are left to the default drawable
                // creation.
                return image instanceof CloseableStaticBitmap;
            }

            @Override
            public Drawable createDrawable(CloseableImage image) {
                BubbleBitmapDrawable drawable = new BubbleBitmapDrawable(Resources.getSystem(),
                        ((CloseableStaticBitmap) image).getUnderlyingBitmap());
                drawable.setArrowPosition(arrowPosition);
                return drawable;
            }
        });
        // Passing the old controller lets Fresco reuse it where possible.
        controllerBuilder.setOldController(getController());

        DraweeController controller = controllerBuilder.build();
        setController(controller);
    }

    /**
     * 设置边框圆角半径
     */
    public void setBorderRadius(int radius) {
        this.borderRadius = radius;
    }

    // 不显示placeholder
    @Override
    public void showPlaceholder() {
    }

    public void setBorderColor(int color) {
    }

    @Override
    protected void init() {
        super.init();
        // Removes the background image, so only the bubble drawable is drawn.
        getHierarchy().setBackgroundImage(null);
    }

}
