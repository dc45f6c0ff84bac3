/*
 * A horizontal row of page-indicator dots. setPageCount builds one equally weighted ImageView of
 * fixed dp size and side margins per page, or none when there are one or no pages. setCurrentPage
 * then gives every dot the normal background and the dot at position the selected one. The setters
 * change the two drawables, which take effect on the next setCurrentPage.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;

/**
 * 页码栏
 */

public class ImagePageView extends LinearLayout
{
    private int       selectedDot = R.drawable.banner_dot_at;

    private int       normalDot   = R.drawable.banner_dot;

    /**
     * Width and height of each dot in dp, converted to pixels through SystemUtils2.dpToPx.
     */
    private int dotSizeDp = 6;

    public ImagePageView(Context context)
    {
        this(context, null);
    }

    public ImagePageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setPageCount(int size)
    {
        removeAllViews();
        // The old dots are removed first, so a count of 1 or less leaves the row empty.
        if (size > 1)
        {
            int padding = getResources().getDimensionPixelSize(R.dimen.page_view_padding);
            for (int i = 0; i < size; i++)
            {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                		SystemUtils2.dpToPx(getContext(), dotSizeDp), SystemUtils2.dpToPx(getContext(), dotSizeDp), 1);
                lp.setMargins(padding, 0, padding, 0);
                addView(imageView, lp);
            }
        }
    }

    public void setCurrentPage(int position)
    {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            if (i != position)
            {
                ImageView imageView = (ImageView) getChildAt(i);
                imageView.setBackgroundResource(normalDot);
            }
        }

        // An out-of-range position, such as -1 or the page count, leaves every dot normal.
        if (position >= 0 && position <= childCount - 1)
        {
            ImageView imageView = (ImageView) getChildAt(position);
            imageView.setBackgroundResource(selectedDot);
        }
    }

    public void setSelectedDot(int selectedDot)
    {
        this.selectedDot = selectedDot;
    }

    public void setNormalDot(int normalDot)
    {
        this.normalDot = normalDot;
    }
}
