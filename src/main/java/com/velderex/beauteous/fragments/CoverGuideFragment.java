/*
 * Shows a four-page intro guide in a ViewPager over a background sized by pageHeight. Skipping or
 * starting opens the main screen and finishes the host activity. onViewCreated attaches the pager
 * adapter, which inflates each page and loads its background and header images. It also registers
 * a page listener that fades the skip button, indicator overlay and start button while the user
 * swipes from the third page to the fourth. The listener and the enter-main click listener share
 * the view fields assigned at the end of onViewCreated, and the first page's state is applied by
 * calling onPageSelected(0) directly.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

public class CoverGuideFragment extends BaseFragment {

    /**
     * Height in pixels for the background view here and in every pager page. It must be set
     * through setPageHeight before the view is created; otherwise the backgrounds get height 0.
     */
    int pageHeight = 0;

    public void setPageHeight(int h) {
        pageHeight = h;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_coverguide, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View imageBackgroundView = view.findViewById(R.id.image_background);

        // requestLayout is needed so the changed height of the already attached view takes effect.
        ViewGroup.LayoutParams params = imageBackgroundView.getLayoutParams();
        params.height = pageHeight;
        imageBackgroundView.requestLayout();


        ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager);
        PagerAdapter pagerAdapter = new CoverGuidePagerAdapter();
        pager.setAdapter(pagerAdapter);
        // The callbacks read view fields that are only assigned further down, so those lookups
        // must finish before the first callback. This is why onPageSelected(0) is called only
        // after them.
        ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                String msg = "position : " + position + " , positionOffset : " + positionOffset + " , positionOffsetPixels : " + positionOffsetPixels;
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Only the swipe from index 2 to 3 is animated, and skip fades out linearly with
                // positionOffset. In the first half the overlay fades out while start stays
                // hidden; for example, offset 0.25 gives overlay alpha 0.5. In the second half the
                // overlay stays hidden and start fades in; for example, offset 0.75 gives start
                // alpha 0.5.
                if (position == 2) {
                    skipButton.setAlpha((1 - positionOffset));
                    if (positionOffset < 0.5) {
                        float alpha = (0.5f - positionOffset) / (0.5f);
                        indicatorOverlay.setAlpha(alpha);
                        startButton.setAlpha(0f);
                    } else {
                        float alpha = (positionOffset - 0.5f) / (0.5f);
                        indicatorOverlay.setAlpha(0f);
                        startButton.setAlpha(alpha);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // All three dots are reset to the plain image before the selected page's dot is
                // highlighted. Page 3 has no dot, so all three stay plain there.
                indicatorDot1.setImageResource(R.drawable.cover_indicator_dot);
                indicatorDot2.setImageResource(R.drawable.cover_indicator_dot);
                indicatorDot3.setImageResource(R.drawable.cover_indicator_dot);
                // Pages 0 to 2 give the enter-main action only to the visible skip button, and
                // page 3 gives it only to start. Clearing the other button's listener stops a view
                // at alpha 0 from still reacting to taps.
                switch (position) {
                    case 0: {
                        skipButton.setAlpha(1f);
                        startButton.setAlpha(0f);
                        indicatorOverlay.setAlpha(1f);
                        startButton.setOnClickListener(null);
                        skipButton.setOnClickListener(enterMainListener);
                        indicatorDot1.setImageResource(R.drawable.cover_indicator_dot_s);
                        break;
                    }
                    case 1: {
                        skipButton.setAlpha(1f);
                        startButton.setAlpha(0f);
                        indicatorOverlay.setAlpha(1f);
                        startButton.setOnClickListener(null);
                        skipButton.setOnClickListener(enterMainListener);
                        indicatorDot2.setImageResource(R.drawable.cover_indicator_dot_s);
                        break;
                    }
                    case 2: {
                        skipButton.setAlpha(1f);
                        startButton.setAlpha(0f);
                        indicatorOverlay.setAlpha(1f);
                        startButton.setOnClickListener(null);
                        skipButton.setOnClickListener(enterMainListener);
                        indicatorDot3.setImageResource(R.drawable.cover_indicator_dot_s);
                        break;
                    }
                    case 3: {
                        skipButton.setAlpha(0f);
                        startButton.setAlpha(1f);
                        indicatorOverlay.setAlpha(0f);
                        skipButton.setOnClickListener(null);
                        startButton.setOnClickListener(enterMainListener);
                        break;
                    }
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);

        indicatorOverlay = view.findViewById(R.id.view_indicator);
        startButton = view.findViewById(R.id.btn_finish);

        indicatorDot1 = (ImageView) view.findViewById(R.id.image1);
        indicatorDot2 = (ImageView) view.findViewById(R.id.image2);
        indicatorDot3 = (ImageView) view.findViewById(R.id.image3);

        skipButton = view.findViewById(R.id.tv_skip);

        // The pager does not report its first page as selected when the adapter is set, so that
        // page's button, overlay and dot state is applied here.
        pageChangeListener.onPageSelected(0);
    }

    /**
     * Builds each page on demand. The position picks the layout, the background image with its
     * focus point, and the header image.
     */
    class CoverGuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own root view, because instantiateItem returns the view it
            // adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = getLayoutInflater(null);
            int resId = -1;
            switch (position) {
                case 0: {
                    resId = R.layout.fragment_coverguide_sub_page1;
                    break;
                }
                case 1: {
                    resId = R.layout.fragment_coverguide_sub_page2;
                    break;
                }
                case 2: {
                    resId = R.layout.fragment_coverguide_sub_page3;
                    break;
                }
                case 3: {
                    resId = R.layout.fragment_coverguide_sub_page4;
                    break;
                }
            }
            // getCount keeps positions within 0 to 3, so resId is always one of the four layouts.
            View rootView = layoutInflater.inflate(resId, null);
            MDLDraweeView imageView = (MDLDraweeView) rootView.findViewById(R.id.image);
            MDLDraweeView headerImageView = (MDLDraweeView) rootView.findViewById(R.id.image_header_title);
            Point point = mScreenPoint;
            // The background image is requested at half of mScreenPoint in each dimension, for
            // example 540x960 for 1080x1920.
            imageView.setImageSize(point.x / 2, point.y / 2);

            View imageBackgroundView = rootView.findViewById(R.id.image_background);

            ViewGroup.LayoutParams params = imageBackgroundView.getLayoutParams();
            // The height is set before addView, so the first layout of the page already uses it
            // without a separate requestLayout.
            params.height = pageHeight;

            int imageRes = -1;
            PointF pointF = null;
            // Even pages pass focus point (0,0) to loadResourceWithFocus and odd pages pass (1,0).
            switch (position) {
                case 0: {
                    imageRes = R.drawable.bg_cover_1;
                    pointF = new PointF(0f, 0f);
                    break;
                }
                case 1: {
                    imageRes = R.drawable.bg_cover_2;
                    pointF = new PointF(1f, 0f);
                    break;
                }
                case 2: {
                    imageRes = R.drawable.bg_cover_3;
                    pointF = new PointF(0f, 0f);
                    break;
                }
                case 3: {
                    imageRes = R.drawable.bg_cover_4;
                    pointF = new PointF(1f, 0f);
                    break;
                }
            }
            imageView.loadResourceWithFocus(imageRes, pointF);

            // Header width is mScreenPoint.x minus 30dp, and its height keeps a 660:500 ratio. For
            // example, width 1000 gives height 757 with integer division, and the image is
            // requested at two thirds of that size, 666x504.
            int headerWidth = mScreenPoint.x - SystemUtils2.dpToPx(mActivity, 30.0F);
            int headerHeight = (headerWidth * 500 / 660);
            headerImageView.setImageSize(headerWidth * 2 / 3, headerHeight * 2 / 3);
            headerImageView.getLayoutParams().height = headerHeight;
            int headerRes = -1;
            switch (position) {
                case 0: {
                    headerRes = R.drawable.cover_title_1;
                    break;
                }
                case 1: {
                    headerRes = R.drawable.cover_title_2;
                    break;
                }
                case 2: {
                    headerRes = R.drawable.cover_title_3;
                    break;
                }
                case 3: {
                    headerRes = R.drawable.cover_title_4;
                    break;
                }
            }
            headerImageView.loadResourceId(headerRes);

            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Looks up MainForwardController.toMainActivity by reflection and calls it with the activity.
     * A failure is only printed; the fade transition and finish still run, so the guide closes
     * either way.
     */
    SafeClickListener enterMainListener = new SafeClickListener() {

        @Override
        public void onSafeClick(View v) {
            Activity activity = mActivity;
            // 通过反射打开主页
            try {
                Class clazz = Class.forName("com.velderex.beauteous.controllers.MainForwardController");
                clazz.getMethod("toMainActivity", Context.class).invoke(clazz, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mActivity.overridePendingTransition(R.anim.fade_in,
                    R.anim.fade_out);
            mActivity.finish();
        }
    };

    /**
     * These views are filled in onViewCreated and read by the page listener. They are null before
     * that.
     */
    View indicatorOverlay;
    View startButton;
    ImageView indicatorDot1;
    ImageView indicatorDot2;
    ImageView indicatorDot3;
    View skipButton;

    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.CoverGuideFragment";
    }
}
