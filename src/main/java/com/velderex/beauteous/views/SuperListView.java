/*
 * Resizes two views, topView and bottomView, from this ListView's drag gestures, always giving
 * both the same height. Pulling past the top through overScrollBy grows them up to maxHeight, an
 * upward finger move shrinks them toward minHeight, and lifting the finger animates both to
 * minHeight. The touch path goes through touchCallback before normal ListView handling, and every
 * path does nothing while either view is null.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;

public class SuperListView extends ListView {

  private View bottomView; //底部头布局
  private int  minHeight = -1; //头布局限制的最小高度
  private int  maxHeight =
      -1;    //头布局限制的最大高度，底部头布局的高度也不超过最大高度
  private View topView; //往下拉出现的头布局

  public SuperListView(Context context, AttributeSet set) {
    super(context, set);
    setOverScrollMode(ListView.OVER_SCROLL_NEVER);//下拉到极限回弹效果消失
  }

  private OverScrollCallback overScrollCallback = new OverScrollCallback() {
  };

  /**
   * The Y of the previous touch event; ACTION_DOWN resets it, so the first move measures dy from
   * the press.
   */
  int lastY = 0;

  //重写触摸事件，手指抬起的时候将头布局高度平滑地从下拉逐渐到隐藏状态
  @Override public boolean onTouchEvent(MotionEvent ev) {
    // The callback runs before ListView handles the event, so heights change even when the list
    // consumes it.
    touchCallback.onTouchAction(ev);
    return super.onTouchEvent(ev);
  }

  private TouchCallback touchCallback = new TouchCallback() {
    @Override public void onTouchAction(MotionEvent ev) {
      if (topView == null || bottomView == null) {
        return;
      }
      if (ev.getAction() == MotionEvent.ACTION_UP) {
        // For ints, minHeight - 1 < height equals height >= minHeight, so the release animation
        // also starts when the height is already at minHeight.
        if (minHeight - 1 < topView.getHeight()) {//当底部布局还没完全消失的时候回弹到底部消失
          HeightAnimation animation = new HeightAnimation(topView, minHeight);
          animation.setDuration(300);
          topView.startAnimation(animation);
          HeightAnimation bottomanimation = new HeightAnimation(bottomView, minHeight);
          bottomanimation.setDuration(300);
          bottomView.startAnimation(bottomanimation);
        }
      } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {// 滚动时一直改变头布局的高度为滚动的偏移量dy
        int y = (int) ev.getY();
        int dy = y - lastY;
        // Only upward finger motion changes heights. For example, height 200, minHeight 100 and dy
        // -30 give 170, capped at maxHeight; a dy that would drop below minHeight snaps both views
        // to minHeight.
        if (dy < 0) {
          if (dy + topView.getHeight() >= minHeight) {
            int newHeight = dy + topView.getHeight();
            if (topView.getLayoutParams() == null) {
              return;
            }
            topView.getLayoutParams().height = newHeight < maxHeight ? newHeight : maxHeight;
            topView.requestLayout();
            // The same cap as the line above, written the other way round, so both views get equal
            // heights.
            bottomView.getLayoutParams().height = newHeight >= maxHeight ? maxHeight : newHeight;
            bottomView.requestLayout();
          } else {
            if (topView.getHeight() != minHeight) {
              if (topView.getLayoutParams() == null) {
                return;
              }
              topView.getLayoutParams().height = minHeight;
              topView.requestLayout();
              bottomView.getLayoutParams().height = minHeight;
              bottomView.requestLayout();
            }
          }
        }
        lastY = y;
      } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        lastY = (int) ev.getY();
      }
    }
  };

  @Override
  protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
      int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
    if (topView != null && bottomView != null && topView.getHeight() <= maxHeight) {
      // A negative deltaY is a pull past the top, and subtracting it grows the view; height 120
      // and deltaY -15 give 135, capped at maxHeight.
      if (isTouchEvent && (deltaY < 0) && topView.getHeight() - deltaY >= minHeight) {
        int newHeight = topView.getHeight() - deltaY;
        topView.getLayoutParams().height = newHeight < maxHeight ? newHeight : maxHeight;
        topView.requestLayout();
        bottomView.getLayoutParams().height = newHeight >= maxHeight ? maxHeight : newHeight;
        bottomView.requestLayout();
      }
    }
    return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
        maxOverScrollX, maxOverScrollY, isTouchEvent);
  }

  public class HeightAnimation extends Animation {
    View view;
    protected HeightAnimation(View v, int newHeight) {
      this.view = v;
      targetHeight = newHeight;
      // The start height is read when the animation is built, which is the height at the moment
      // the finger lifts.
      startHeight = v.getHeight();
      heightDelta = newHeight - startHeight;
    }

    int startHeight;
    int heightDelta;
    int targetHeight;

    @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
      // Linear from start to target: at time 0 it gives targetHeight - heightDelta, which is
      // startHeight. For example, with start 300 and target 100 the delta is -200, so at halfway
      // the height is 200.
      int newHeight = (int) (targetHeight - heightDelta * (1 - interpolatedTime));
      view.getLayoutParams().height = newHeight;
      view.requestLayout();
    }
  }

  private interface OverScrollCallback {
  }

  private interface TouchCallback {
    void onTouchAction(MotionEvent ev);
  }
}
