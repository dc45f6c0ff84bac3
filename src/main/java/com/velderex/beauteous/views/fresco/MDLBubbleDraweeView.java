package com.velderex.beauteous.views.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

import com.velderex.beauteous.controllers.a1.d_2;
import com.velderex.beauteous.controllers.a1.g_2;

/**
 * 消息气泡
 */
public class MDLBubbleDraweeView extends MDLDraweeView {
    /**
     * Passed to the controller builder on every loadUri, so set it before loading.
     */
    protected int borderRadius = 0;

    public MDLBubbleDraweeView(Context context) {
        super(context);
    }

    public MDLBubbleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUri(String uriStr) {
        // An unparsable or null string clears the controller. The placeholder path is not used,
        // since showPlaceholder is empty here.
        Uri uri = null;
        try {
            uri = Uri.parse(uriStr);
        } catch (Exception e) {
            e.printStackTrace();
            clearController();
            return;
        }

        // Uses the parent's createController, so imageWidth/imageHeight resizing still applies.
        ImageRequest imageRequest = createController(uri).a();
        getHierarchy().setProgressBarImage(null);

        d_2 controllerBuilder = (d_2) g_2.b();
        controllerBuilder.c(imageRequest);
        controllerBuilder.a(false);
        controllerBuilder.c(true);
        controllerBuilder.a(borderRadius);
        controllerBuilder.a(getController());

        DraweeController controller = controllerBuilder.a();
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
        getHierarchy().setBackgroundImage(null);
    }

}
