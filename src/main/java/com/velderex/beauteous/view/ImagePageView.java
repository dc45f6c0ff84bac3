/*
 * A horizontal row of page-indicator dots. setPageCount rebuilds one ImageView per page, and
 * selectPage paints the chosen dot with the selected drawable and every other dot with the normal
 * one. The dots have no drawable until selectPage is first called, so call it after each
 * setPageCount.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velderex.beauteous.common.CommonDimenIds;
import com.velderex.beauteous.common.CommonDrawableIds;
import com.velderex.beauteous.utils.SystemUtils2;

public class ImagePageView extends LinearLayout {
    
    public ImagePageView(Context context) {
        this(context, null);
    }
    
    public ImagePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        setOrientation(LinearLayout.HORIZONTAL);
    }
    
    /**
     * The setters change only later selectPage calls. Existing dots keep their backgrounds until
     * the next selectPage.
     */
    private int selectedDot = CommonDrawableIds.dotSelected;
    private int normalDot = CommonDrawableIds.dotNormal;
    
    public final void setSelectedDot(int selectedDotResId) {
        selectedDot = selectedDotResId;
    }
    
    public final void setNormalDot(int normalDotId) {
        normalDot = normalDotId;
    }
    
    /**
     * Size in dp, converted to pixels for each dot's width and height.
     */
    private int dotSize = 6;
    
    public final void setPageCount(int count) {
        removeAllViews();
        // A count of 0 or 1 leaves the row empty, so a single page shows no indicator.
        if (count > 1) {
            int margin = getResources().getDimensionPixelSize(
                    CommonDimenIds.dotMargin);
           
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(getContext());
               
                LayoutParams lp = new LayoutParams(
                        SystemUtils2.dpToPx(getContext(), dotSize),
                        SystemUtils2.dpToPx(getContext(), dotSize));
                // A weight of 1 on every dot splits any extra width evenly among them.
                lp.weight = 1;
                lp.setMargins(margin, 0, margin, 0);
                addView(dot, lp);
            }
        }
    }

    public void selectPage(int index) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i != index) {
                ImageView item = (ImageView) getChildAt(i);
                item.setBackgroundResource(normalDot);
            }
        }
        // An out-of-range index leaves every dot normal. For example, with 4 dots, index 2 paints
        // dots 0, 1 and 3 normal and dot 2 selected, while -1 or 4 paints all four normal.
        if (index >= 0 && index <= childCount - 1) {
            ImageView selected = (ImageView) getChildAt(index);
            selected.setBackgroundResource(selectedDot);
        }
    }
}
