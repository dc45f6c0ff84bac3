/*
 * A ViewPager that asks a TouchImageView child directly, through canScrollImage, whether it can
 * still scroll horizontally before the pager takes a swipe; every other view gets the default
 * check.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedViewPager extends ViewPager
{

    public ExtendedViewPager(Context context)
    {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 当子视图是TouchImageView时，由它判断能否在该方向上滑动
     * 
     * @param v 要检查的视图
     * @param checkV 是否检查视图本身
     * @param dx 水平滑动的距离
     * @param x 触摸点的x坐标
     * @param y 触摸点的y坐标
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y)
    {
        if (v instanceof TouchImageView)
        {
            // canScrollImage receives dx negated, so a drag of 20 arrives as -20; a true result
            // lets the image scroll instead of the pager changing pages.
            return ((TouchImageView) v).canScrollImage(-dx);
        }
        else
        {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
