/*
 * An ImageView that loads a local picture path through an ImageLoader and shows a placeholder
 * while the request runs. setImage stores the path and loader and tries a load, and onLayout tries
 * again once the view has a size. loadImage keeps one ImageRequest at a time, cancelling it when
 * the path changes or the view detaches. Results come back through ImageLoadCallback, which is
 * given this view, and setBitmap shows them.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.utils.SystemUtils2;

/**
 * 本地选图用的ImageView
 */
public class LocalSelectPicImageView extends ImageView {
    private com.velderex.beauteous.util.image.ImageLoader imageLoader;

    /**
     * 0 until setPlaceholder is called, which sets the default image drawable.
     */
    int placeholderResId;

    private com.velderex.beauteous.util.image.ImageRequest imageRequest;

    private String imagePath;

    public LocalSelectPicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = SystemUtils2.getScreenWidth(getContext());
    }

    public LocalSelectPicImageView(Context context) {
        super(context);
        screenWidth = SystemUtils2.getScreenWidth(getContext());
    }

    private int requestWidth;
    private int requestHeight;
    int screenWidth = 0;
    int reserved;

    public final void setImage(String resId, com.velderex.beauteous.util.image.ImageLoader loader) {
        imagePath = resId;
        imageLoader = loader;
        loadImage(false);
    }

    /**
     * Non-zero values here replace the view's own width or height in load requests.
     */
    public final void setRequestSize(int width, int height) {
        this.requestHeight = height;
        this.requestWidth = width;
    }

    public final void setPlaceholder() {
        this.placeholderResId = R.drawable.common_bg_default_image;
    }

    private void loadImage(boolean immediate) {
        int width = getWidth();
        int height = getHeight();

        boolean isFullWrapContent = getLayoutParams() != null
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
        // Nothing loads until the view has a size, unless both layout dimensions are WRAP_CONTENT;
        // onLayout calls back here once the size exists.
        if (width == 0 && height == 0 && !isFullWrapContent) {
            return;
        }

        if (TextUtils.isEmpty(imagePath)) {
            if (imageRequest != null) {
                imageRequest.cancel();
                imageRequest = null;
            }
        } else {
            if (imageRequest != null && imageRequest.getUrl() != null) {
                // A path already requested is not requested again, so repeated onLayout calls do
                // not restart the load.
                if (imageRequest.getUrl().equals(imagePath)) { 
                 return;
                }
                imageRequest.cancel();
                setImageResource(placeholderResId);
            }

            setImageResource(placeholderResId);

            ImageLoadCallback callback = new ImageLoadCallback(this, immediate);
            // Each dimension falls back to the view's size when no request size is set:
            // setRequestSize(300, 0) on a 200 by 150 view requests 300 by 150. setImage passes
            // immediate as false and onLayout as true to the callback.
            imageRequest = imageLoader.load(imagePath, callback,
                    requestWidth != 0 ? requestWidth : width,
                    requestHeight != 0 ? requestHeight : height, screenWidth);
        }
    }

    /**
     * With immediate set, the bitmap replaces the image at once, null included; otherwise a
     * non-null bitmap fades in from transparent over 350 ms and a null one leaves the placeholder.
     */
    protected void setBitmap(Bitmap bitmap, boolean immediate) {
        if (immediate) {
            setImageBitmap(bitmap);
        } else if (bitmap != null) {
            TransitionDrawable drawable = new TransitionDrawable(new Drawable[] { new ColorDrawable(
                    Color.TRANSPARENT), new BitmapDrawable(getResources(), bitmap) });
            super.setImageDrawable(drawable);
            drawable.startTransition(350);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImage(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending request and clears the image; since imageRequest becomes null, the
        // next layout after reattaching starts a fresh load.
        if (imageRequest != null) {
            imageRequest.cancel();
            setImageBitmap(null);
            imageRequest = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
