/*
 * A list that turns off the system over-scroll effect and passes every over-scroll step and touch
 * event to handler objects before ListView's own handling. The header view, footer view and
 * over-scroll height are only recorded here, for use by those handlers.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 可以处理触摸事件和越界滚动的列表
 */
public class SuperListView extends ListView {

	final String logTag = "SuperListView";
	
	View headerView;
	View footerView;
	
	/**
	 * Both stay -1 until setOverScrollHeight is called.
	 */
	int overScrollLimit = -1;
	int overScrollHeight = -1;
	
	
	/**
	 * 用于处理Overscroller的Listener
	 */
	private OverScrollHandler overScrollHandler = new DefaultOverScrollHandler(this);
	int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
	/**
	 * 触摸
	 */
	private TouchHandler touchHandler = new DefaultTouchHandler(this);
	
	public SuperListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
	}
	
	public final void setOverScrollHeight(int value) {
		overScrollHeight = value;
		// The limit is 1.3 times the height, truncated: 100 gives 130, 101 gives 131.
		overScrollLimit = (int) (1.3f * overScrollHeight);
	}
	
	public SuperListView(Context context) {
		this(context, null);
	}
	
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The handler sees the vertical delta and whether it came from touch; the default result
		// is still returned.
		overScrollHandler.handleOverScroll(deltaY, isTouchEvent);
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Observes each event without consuming it; ListView decides the return value.
		touchHandler.handleTouch(ev);
		return super.onTouchEvent(ev);
	}
	
	public final void setHeaderView(View headerView) {
		this.headerView = headerView;
	}
	
	public final void setFooterView(View footerView) {
		this.footerView = footerView;
	}
}
