/*
 * A Fresco drawee view that turns a resource id, file path or URL into a uri string and loads it
 * with center-crop scaling, a progress image and a placeholder. loadUri chooses rounding from
 * roundAsCircle, cornerRadius and the border values, loadImage builds the controller, and
 * createController builds the request, which subclasses override to add processing. Corner radius,
 * border and image size are plain fields read on the next load, so set them before loading. init
 * runs from the constructors and is overridden by each subclass.
 */
package com.velderex.beauteous.views.fresco;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qiyukf.unicorn.R;

/**
 * 图片加载,支持圆角
 */
public class MDLDraweeView extends GenericDraweeView {
    /**
     * The resize target for decoding. It is used only when both values are above zero.
     */
    protected int imageWidth = 0;
    protected int imageHeight = 0;

    protected int cornerRadius = 0;

    /**
     * loadUri passes these to RoundingParams.setBorder, whose arguments are color then width. So
     * resizeWidth acts as the border color and resizeHeight as the border width.
     */
    protected int resizeHeight = 0;
    protected int resizeWidth = 0;

    protected boolean roundAsCircle = false;

    protected boolean tapToRetryEnabled = false;

    public MDLDraweeView(Context context) {
        super(context);
        // init runs here, inside the base constructor and before any subclass field initializers,
        // so overrides must not rely on subclass fields.
        init();
    }

    public MDLDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setTapToRetryEnabled(boolean enabled) {
        this.tapToRetryEnabled = enabled;
    }

    public void setImageSize(int width, int height){
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public void clearController() {
        setController(null);
    }

    protected void init() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        getHierarchy().setProgressBarImage(getResources().getDrawable(R.drawable.default_pic_bg), ScalingUtils.ScaleType.FIT_XY);
        getHierarchy().setPlaceholderImage(new PlaceholderDrawable(getContext()), ScalingUtils.ScaleType.FIT_XY);
    }

    public void showPlaceholder() {
        setImageDrawable(new PlaceholderDrawable(getContext()));
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
    }

    public void setResizeSize(int resizeHeight, int resizeWidth) {
        this.resizeHeight = resizeHeight;
        this.resizeWidth = resizeWidth;
    }

    public void loadResourceId(int resourceId) {
        String uriStr = "res:///" + resourceId;
        loadUri(uriStr);
    }

    public void loadFile(String path) {
        String uriStr = "file:///" + path;
        loadUri(uriStr);
    }

    public void setImageUrl(String url) {
        loadUri(url);
    }

    /**
     * Drops the current image and shows the placeholder again.
     */
    public void clearImage() {
        clearController();
        getHierarchy().reset();
    }

    public void loadUri(String uriStr) {
        RoundingParams el = null;
        // Circle mode ignores cornerRadius. Resize values are set on the RoundingParams in both
        // branches.
        if (roundAsCircle) {
            el = new RoundingParams();
            el.setRoundAsCircle(true);
        } else {
            el = RoundingParams.fromCornersRadius(cornerRadius);
        }
        el.setBorder(resizeWidth, resizeHeight);

        // The RoundingParams is passed only for a corner radius, circle mode or resizeHeight > 0.
        // resizeWidth alone does not count.
        if (cornerRadius > 0 || roundAsCircle || resizeHeight > 0) {
            // Example: cornerRadius 0, circle off, resizeHeight 3 and resizeWidth holding a color
            // gives square corners with a 3-pixel border in that color. With resizeHeight 0, the
            // else branch clears rounding instead.
            loadImage(uriStr, el);
        } else {
            // Clearing rounding explicitly stops a rounding from an earlier load carrying over.
            getHierarchy().setRoundingParams(null);
            loadImage(uriStr, null);
        }
    }

    public void loadImage(String uriStr, RoundingParams el) {
        // A null RoundingParams leaves any earlier setting in place, so a previous rounding
        // persists into later loads.
        if (el != null) {
            getHierarchy().setRoundingParams(el);
        }

        Uri uri = null;
        try {
            uri = Uri.parse(uriStr);
        } catch (Exception e) {
            e.printStackTrace();
            // Subclasses change what this does: the header view loads its profile image, the touch
            // view loads its error image, and the bubble view does nothing.
            showPlaceholder();
            return;
        }

        ImageRequest imageRequest = createController(uri).build();

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // Animated images are not started on load.
        controllerBuilder.setAutoPlayAnimations(false);
        controllerBuilder.setImageRequest(imageRequest);
        controllerBuilder.setTapToRetryEnabled(tapToRetryEnabled);
        controllerBuilder.setOldController(getController());

        DraweeController controller = controllerBuilder.build();
        setController(controller);
    }


    public void loadResourceWithScale(int resourceId, ScalingUtils.ScaleType st) {
        // Set on the hierarchy, so the scale type remains for later loads until it is changed
        // again.
        getHierarchy().setActualImageScaleType(st);
        loadResourceId(resourceId);
    }


    public void loadResourceWithFocus(int resourceId, PointF focus) {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        getHierarchy().setActualImageFocusPoint(focus);
        loadResourceId(resourceId);
    }

    public void setDrawable(Drawable drawable) {
        // The same drawable instance serves as both the progress image and the placeholder.
        getHierarchy().setProgressBarImage(drawable, ScalingUtils.ScaleType.FIT_XY);
        getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_XY);
    }

    public void setScaleTypeWithFocus(ScalingUtils.ScaleType st, PointF focus) {
        getHierarchy().setActualImageScaleType(st);
        getHierarchy().setActualImageFocusPoint(focus);
    }

    protected ImageRequestBuilder createController(Uri uri) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        imageRequestBuilder.setProgressiveRenderingEnabled(false);
        // Example: setImageSize(200, 0) adds no resize, while setImageSize(200, 150) decodes
        // toward 200x150.
        if (imageWidth > 0 && imageHeight > 0){
            ResizeOptions resizeOption = new ResizeOptions(imageWidth,imageHeight);
            imageRequestBuilder.setResizeOptions(resizeOption);
        }

        return imageRequestBuilder;
    }
}
