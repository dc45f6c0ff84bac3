/*
 * Pages through a list of pictures, creating one image view per page and loading that picture's
 * URL into it. Pages are sized to the full screen width at a 750:560 ratio. instantiateItem adds
 * the view to the container and returns it as the page key, and destroyItem removes that same
 * view. Because of this, isViewFromObject only needs to compare identities.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

import java.util.ArrayList;

public class PicPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<PicObject> pics = new ArrayList<PicObject>();
    int width = 0, height = 0;

    public PicPagerAdapter(Context context, ArrayList<PicObject> pics) {
        this.context = context;
        this.pics = pics;
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        width = size.x;
        // Integer maths, e.g. a 1080-pixel-wide screen gives 1080 * 560 / 750 = 806.
        height = width * 560 / 750;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MDLDraweeView view = new MDLDraweeView(context);
        // A zero colour makes the background transparent while the image loads.
        view.setBackgroundColor(0);
        view.setImageSize(width, height);
        view.loadUri(pics.get(position).getUrl());
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key is the view itself, so a page matches only its own view.
        return arg0 == arg1;
    }

}
