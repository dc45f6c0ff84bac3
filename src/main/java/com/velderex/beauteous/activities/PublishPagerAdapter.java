/*
 * Builds the list of page views once, in the constructor for the calling publish screen, and
 * serves it to a ViewPager. instantiateItem attaches the stored view and returns that same view as
 * the page key, so isViewFromObject can compare by identity and destroyItem can detach it.
 */
package com.velderex.beauteous.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The diary editor's pages: the operation page first when there is one, then the editor page.
 */
class PublishPagerAdapter extends PagerAdapter {

    /**
     * Holds one or two views; in both constructors the editor or content view is always added
     * last.
     */
    final List<View> pages = new ArrayList<View>();

    PublishPagerAdapter(PublishBeautifyActivityNew activity) {
        if (activity.recordPage != null) {
            pages.add(activity.recordPage.view);
        }
        pages.add(activity.editorPage.view);
    }

    PublishPagerAdapter(PublishBeautifyActivity activity) {
        if (activity.operationHelper != null) {
            pages.add(activity.operationHelper.view);
        }
        pages.add(activity.contentHelper.view);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must remove it before this position is
        // instantiated again.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
