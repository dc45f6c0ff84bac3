/*
 * A circular avatar view. Both constructors turn on roundAsCircle; init sets circular rounding and
 * a profile image as the failure and placeholder image; showPlaceholder loads that same image.
 * setBorder stores width and color through setResizeSize, and loadUri later turns them into the
 * circle's border.
 */
package com.velderex.beauteous.views.fresco;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;

import com.qiyukf.unicorn.R;

/**
 * 主要是用来处理对circular圆形加载
 */
public class MDLHeaderDraweeView extends MDLDraweeView {
    public MDLHeaderDraweeView(Context context) {
        super(context);
        // Set after the base constructor returns, so init ran while roundAsCircle was still false.
        // init therefore sets circular rounding directly.
        roundAsCircle = true;
    }

    public MDLHeaderDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundAsCircle = true;
    }

    /**
     * 圆形边框: loadUri hands resizeHeight/resizeWidth to the rounding params as border width/color.
     */
    public void setBorder(int width, int color) {
        setResizeSize(width, color);
    }

    @Override
    public void loadUri(String uriStr) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null){
            // The layout width is used for both sides. A width of 120 requests a 120x120 decode,
            // while MATCH_PARENT and WRAP_CONTENT are negative values that createController
            // ignores.
            int imageWidth = layoutParams.width;
            setImageSize(imageWidth,imageWidth);
        }
        super.loadUri(uriStr);
    }

    @Override
    protected void init() {
        super.init();
        getHierarchy().setBackgroundImage(null);
        getHierarchy().setFailureImage(getResources().getDrawable(R.drawable.profile_use), ScalingUtils.ScaleType.CENTER_CROP);
        getHierarchy().setPlaceholderImage(getResources().getDrawable(R.drawable.profile_use), ScalingUtils.ScaleType.CENTER_CROP);
        getHierarchy().setRoundingParams(new RoundingParams().setRoundAsCircle(true));
    }

    @Override
    public void showPlaceholder() {
        loadResourceWithScale(R.drawable.profile_use, ScalingUtils.ScaleType.CENTER_CROP);
    }
}
