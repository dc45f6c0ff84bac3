/*
 * Shows a full-screen, swipeable image viewer for the static imageList that a caller fills before
 * launch. It pages through the list with a ViewPager whose adapter reuses removed page views and
 * keeps a "current/total" counter. onCreate finishes at once if the list is null or empty.
 * Otherwise it measures the screen, reads the start index and counter flag from the intent, and
 * builds the views. onDestroy nulls the list, so it must be set again before each launch.
 * Subclasses can change the layout, tap handling and page-change handling.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.common.internal.Preconditions;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.SimplePageChangeListener;
import com.velderex.beauteous.views.fresco.MDLTouchDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ImageShowActivity extends BaseActivity {
	/**
	 * Static and shared by every instance: the caller fills it before starting the activity, and
	 * onDestroy clears it.
	 */
	public static ArrayList<ImageBean> imageList;

	protected Point screenSize;
	protected Boolean showNumber = true;
	protected ViewPager viewPager;
	protected TextView numberText;
	protected int currentIndex = 0;

	ImagePagerAdapter adapter;

	@Override
	public void onBackPressed() {
		// Detaching the adapter makes the pager call destroyItem for its current pages before the
		// activity finishes.
		viewPager.setAdapter(null);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With nothing to show, no views are built.
		if (imageList == null || imageList.size() == 0) {
			finish();
			return;
		}

		AnalyticsHelper.getMaxGlTexture(this);
		screenSize = new Point();
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// The screen is measured before initViews because the adapter constructor requires both
		// dimensions to be positive, and every page is sized to it.
		wm.getDefaultDisplay().getSize(screenSize);
		currentIndex = getIntent().getIntExtra("KEY_INDEX", 0);
		showNumber = getIntent().getBooleanExtra("key_show_num",
				true);
		initViews();
	}

	protected void onDestroy() {
		super.onDestroy();
		if(viewPager != null){
			viewPager.setAdapter(null);
		}
		imageList = null;
	}

	protected void initViews() {
		setLayout();
		findViewById(R.id.layout_num).setVisibility(
				showNumber ? View.VISIBLE : View.INVISIBLE);
		numberText = (TextView) findViewById(R.id.text_number);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		adapter = new ImagePagerAdapter(imageList);
		viewPager.setAdapter(adapter);
		// The start page is set before the counter update, so opening with KEY_INDEX 2 on five
		// images shows "3/5".
		viewPager.setCurrentItem(currentIndex);
		updatePageNumber();
		viewPager.setOnPageChangeListener(new SimplePageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				onPageChanged(position);
			}

		});
	}
	
	protected void onPageChanged(int position){
		updatePageNumber();
	}

	protected void onBackClicked() {
		onBackPressed();
	}

	protected void updatePageNumber() {
		if (showNumber && imageList != null) {
			// The pager position is zero-based, so page 0 of 4 images reads "1/4".
			numberText.setText((viewPager.getCurrentItem() + 1) + "/"
					+ imageList.size());
		}
	}

	class ImagePagerAdapter extends PagerAdapter {
		ArrayList<ImageBean> images;
		ArrayList<View> recycledViews = new ArrayList<View>();

		public ImagePagerAdapter(ArrayList<ImageBean> images) {
			this.images = images;
			// Throws IllegalArgumentException if the screen size was not measured before the
			// adapter is built.
			Preconditions.checkArgument(screenSize.x > 0);
			Preconditions.checkArgument(screenSize.y > 0);
		}

		View.OnClickListener clickListener = new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				onBackClicked();
			}

		};

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (!(object instanceof View)) {
				return;
			}
			// Keep the removed view so instantiateItem can reuse it
			final View view = (View) object;
			container.removeView(view);
			recycledViews.add(view);
		}

		@Override
		public int getCount() {
			if (images != null) {
				return images.size();
			}
			return 0;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final View view;
			// Reuses the most recently removed page, or inflates a new one; the cast below
			// requires the layout's root to be an MDLTouchDraweeView.
			view = recycledViews.size() > 0 ? recycledViews.remove(recycledViews.size() - 1)
							: getLayoutInflater().inflate(
									R.layout.item_image_show, null);
			final MDLTouchDraweeView draweeView = (MDLTouchDraweeView) view;

			ImageBean bean = images == null ? null : images.get(position);
			// Network images load by URL, and local images are converted to a file URI.
			String uri = bean.isNet() ? bean.getUrl() : BitmapUtil
					.toFileUri(bean.getImagePath());
			draweeView.setImageSize(screenSize.x, screenSize.y);
			draweeView.setTapToRetryEnabled(true);
			draweeView.loadUri(uri);
			container.addView(view,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
			// Tapping any page goes to onBackClicked, which closes the viewer by default.
			view.setOnClickListener(clickListener);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// Each page object is its own view, so identity is the match.
			return view == o;
		}
	}

	protected void setLayout() {
		setContentView(R.layout.activity_image_show);
	}

}
