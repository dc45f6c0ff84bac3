/*
 * Abstract pager adapter for a banner carousel. Each page holds one image as wide as the screen,
 * with its height fixed at a 750:380 ratio. Pages the pager removes are pooled and handed out
 * again by later instantiations, and a holder kept in the view tag skips repeat lookups. The
 * blocks list starts null, so the pager reports zero pages until it is set. Subclasses fill each
 * page in bindItem, which runs after the image height is set and before the shared click listener
 * is attached.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public abstract class BannerPagerAdapter extends PagerAdapter {

	protected Point screenSize;
	protected ArrayList<BlockItemObject> blocks;
	protected Context context;
	protected View.OnClickListener itemClickListener;
	/**
	 * Pool of pages removed by destroyItem; instantiateItem takes from its end, so the most
	 * recently removed page is reused first.
	 */
	protected ArrayList<View> recycledViews = new ArrayList<View>();
	
	public BannerPagerAdapter(Context context) {
		this.context = context;
		
		screenSize = new Point();
		
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// Display size is read once here; later size changes do not update screenSize.
		wm.getDefaultDisplay().getSize(screenSize);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View)object;
		container.removeView(view);
		recycledViews.add(view);
	}

	@Override
	public int getCount() {
		if (null != blocks) {
			return blocks.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		CarouselViewHolder holder = null;
		View view = null;
		
		int size = recycledViews.size();
		if (size > 0) {
			view = recycledViews.remove(size - 1);
		}
		
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_base_carousel_content, null, false);
			holder = new CarouselViewHolder();
			holder.imageView = (MDLDraweeView) view.findViewById(R.id.image_pic);
			view.setTag(holder);
		} else {
			holder = (CarouselViewHolder) view.getTag();
		}
		
		// banner keeps a 750x380 aspect ratio
		int carouselHeight = screenSize.x * 380 / 750;
		ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
		// The existing params object is changed in place, not replaced; an image without params
		// keeps its current size.
		if (null != params) {
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = carouselHeight;
		}

		// Subclasses get the computed height along with the holder and position.
		bindItem(position, holder, carouselHeight);
		holder.imageView.setOnClickListener(itemClickListener);
		
		container.addView(view);
        return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so an identity check is enough to match a
		// page to its key.
		return view == object;
	}

	protected abstract void bindItem(int position, CarouselViewHolder holder, int height);
	
	public static class CarouselViewHolder {
		public MDLDraweeView imageView;
	}
}
