/*
 * Plain holder with public references to an auto-scrolling loop pager and an image page view.
 */
package com.velderex.beauteous.adapter;

import com.velderex.beauteous.views.AutoScrollLoopViewPager;
import com.velderex.beauteous.views.ImagePageView;

public class BannerHolder {
    public AutoScrollLoopViewPager pager;
    public ImagePageView imagePage;

}
