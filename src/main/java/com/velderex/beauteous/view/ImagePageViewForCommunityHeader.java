/*
 * A dot row that works like ImagePageView but always paints with the community header's fixed dot
 * drawables. Because selectPage here never reads selectedDot or normalDot, setSelectedDot and
 * setNormalDot have no visible effect on this class.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velderex.beauteous.community.DrawableIds;

public class ImagePageViewForCommunityHeader extends ImagePageView {

    public ImagePageViewForCommunityHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ImagePageViewForCommunityHeader(Context context) {
        super(context);

    }

    @Override
    public final void selectPage(int position) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i != position) {
                ImageView item = (ImageView) getChildAt(i);
                item.setBackgroundResource(DrawableIds.communityDotNormal);
            }
        }
        if (position >= 0 && position <= childCount - 1) {
            ImageView selected = (ImageView) getChildAt(position);
            selected.setBackgroundResource(DrawableIds.communityDotSelected);
        }
    }

}
