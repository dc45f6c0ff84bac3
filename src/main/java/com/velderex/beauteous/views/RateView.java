/*
 * Horizontal row of starCount image views, five by default, kept in starImages; initStars is an
 * empty hook that runs after the row is built.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RateView extends LinearLayout {
    protected ArrayList<ImageView> starImages = new ArrayList<>();
    /**
     * Read by resetStars during construction; a subclass field initializer runs after this
     * constructor, so changing the count there needs another resetStars call.
     */
    protected int starCount = 5;
        
    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        resetStars();
        initStars();
    }
    
    protected void initStars() {

    }
    
    protected void addStarView() {
        ImageView iv = new ImageView(getContext());
        addView(iv);
        starImages.add(iv);
    }
    
    protected void resetStars() {
        // Clears both the children and the list, so they stay in step with one image per star.
        removeAllViews();
        starImages.clear();
        for (int a = 0; a < starCount; a ++) {
            addStarView();
        }
    }
        
}
