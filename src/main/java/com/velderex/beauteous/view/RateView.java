package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A row of maxRating icons of which the first rating show (LevelIconRateView picks the icon).
 */
public class RateView extends LinearLayout {

    protected final ArrayList<ImageView> ratingViews = new ArrayList<ImageView>();
    protected int maxRating = 5;
    protected int rating = 0;
    /** Set while the icons are being built, so no update runs on half a row. */
    protected boolean skipIconUpdate = false;

    public RateView(Context context) {
        this(context, null);
    }

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        skipIconUpdate = true;
        for (int i = 0; i < maxRating; i++) {
            ImageView icon = new ImageView(context);
            addView(icon);
            ratingViews.add(icon);
        }
        skipIconUpdate = false;
        updateIcons();
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(maxRating, rating));
        updateIcons();
    }

    protected void updateIcons() {
    }
}
