/*
 * The same indicator row as ImagePageView, except that setCurrentPage ignores the drawables set
 * through setSelectedDot and setNormalDot and always uses the community dot backgrounds, with the
 * "_at" one on the selected page. An out-of-range position leaves every dot unselected.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qiyukf.unicorn.R;

/**
 * 页码栏
 */
public class ImagePageViewForCommunityHeader extends ImagePageView
{
    public ImagePageViewForCommunityHeader(Context context)
    {
        super(context);
    }

    public ImagePageViewForCommunityHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void setCurrentPage(int position)
    {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            if (i != position)
            {
                ImageView imageView = (ImageView) getChildAt(i);
                imageView
                        .setBackgroundResource(R.drawable.community_background_dot);
            }
        }

        if (position >= 0 && position <= childCount - 1)
        {
            ImageView imageView = (ImageView) getChildAt(position);
            imageView
                    .setBackgroundResource(R.drawable.community_background_dot_at);
        }
    }
}
