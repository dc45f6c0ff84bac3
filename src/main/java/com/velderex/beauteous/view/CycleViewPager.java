/*
 * A ViewPager that wraps its adapter and page-change listener in WrapperPagerAdapter and
 * PageChangeListenerWrapper, and swaps in a FixedSpeedScroller that moves pages in 500 ms.
 * Auto-scrolling runs through a Handler whose message 1, handled by AutoScrollCallback, is posted
 * after intervalMillis. Scrolling starts on attach and when the window becomes visible, and stops
 * when the window is hidden or the view is detached.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.reflect.Field;

public class CycleViewPager extends ViewPager {

  WrapperPagerAdapter wrapperAdapter;
  long intervalMillis = 5000L;
  boolean autoScrollEnabled = true;
  private boolean autoScrolling = false;
  /**
   * Created at construction on the constructing thread's looper; message code 1 is the only one
   * this class posts or removes.
   */
  Handler handler = new Handler(new AutoScrollCallback(this));
  
  public CycleViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Passing null still installs the wrapper listener, so the wrapper is present even when no
    // caller sets a listener.
    setOnPageChangeListener(null);
    initScroller();
  }

  public CycleViewPager(Context context) {
    super(context);
    setOnPageChangeListener(null);
    initScroller();
  }
  
  @Override
  public void setAdapter(PagerAdapter adapter) {
    wrapperAdapter = new WrapperPagerAdapter(this, adapter);
    super.setAdapter(wrapperAdapter);
    // The pager opens on item 1 of the wrapper adapter.
    setCurrentItem(1);
  }

  @Override
  public void setOnPageChangeListener(OnPageChangeListener listener) {
    super.setOnPageChangeListener(new PageChangeListenerWrapper(this, listener));
  }
  
  /**
   * Replaces ViewPager's private mScroller by reflection; if the lookup or the set fails, the
   * stack trace is printed and the default scroller stays.
   */
  private void initScroller() {
    try {
      Field f = ViewPager.class.getDeclaredField("mScroller");
      f.setAccessible(true);

      FixedSpeedScroller mScroller = new FixedSpeedScroller(getContext(), new AccelerateDecelerateInterpolator());
      f.set(this, mScroller);
      mScroller.setDuration(500);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void startAutoScroll() {
    // The flag keeps repeated calls from stacking timers, and pending messages are removed before
    // the new one is queued.
    if (!autoScrolling) {
      autoScrolling = true;
      handler.removeMessages(1);
      handler.sendEmptyMessageDelayed(1, intervalMillis);
    }

  }

  public final void stopAutoScroll() {
    autoScrolling = false;
    handler.removeMessages(1);
  }

  public final void disableAutoScroll() {
    // Only blocks later automatic starts; scrolling already running continues until
    // stopAutoScroll.
    autoScrollEnabled = false;
  }
  
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (autoScrollEnabled) {
      startAutoScroll();
    }
  }
  
  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (visibility == View.GONE || visibility == View.INVISIBLE) {
      stopAutoScroll();
    }
    else if (autoScrollEnabled) {
      startAutoScroll();
    }
  }
  
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAutoScroll();
  }
  
}
