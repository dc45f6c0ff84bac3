/*
 * A RateView variant whose updateIcons draws one of three level icons, chosen by setLevel, in the
 * first rating slots and hides the rest.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.velderex.beauteous.R;

/**
 * 多层级使用的ratingView
 */
public class LevelIconRateView extends RateView {
    public LevelIconRateView(Context context) {
        super(context);
    }


    public LevelIconRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int level = 0;
    /**
     * Does not redraw; the new level applies at the next updateIcons.
     */
    public final void setLevel(int level){
        this.level = level;
    }

    @Override
    protected final void updateIcons() {
        // While the inherited skip flag is set, the icons keep their current state.
        if (skipIconUpdate) {
            return;
        }
        for (int i = 0; i < maxRating; i++) {
            ImageView rating = ratingViews.get(i);

            rating.setPadding(5, 0, 0, 0);
            // Slots at or past the rating are INVISIBLE so the row keeps its width: with maxRating
            // 5 and rating 3, slots 0 to 2 show and 3 and 4 are hidden.
            if (i >= this.rating) {
                rating.setVisibility(View.INVISIBLE);
            } else {
                rating.setVisibility(View.VISIBLE);
                // Levels other than 0, 1 and 2 set no image, so a visible slot keeps whatever it
                // showed before.
                switch (level){
                    case 0:
                        rating.setImageResource(R.drawable.level_heart_22);
                        break;
                    case 1:
                        rating.setImageResource(R.drawable.level_diamond_22);
                        break;
                    case 2:
                        rating.setImageResource(R.drawable.level_crown_22);
                        break;
                }
            }
        }
    }

}
