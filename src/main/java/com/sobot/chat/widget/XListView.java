/*
 * Extends ListView with pull-down-to-refresh on a header and pull-up-to-load-more on a footer.
 * onTouchEvent records the finger's raw Y between move events. It grows the header height or the
 * footer bottom margin by the damped drag and switches their hint states. On release it may start
 * a refresh, which calls the listener, or a load, then starts a 400 ms Scroller animation that
 * computeScroll applies frame by frame to whichever part scrollTarget names. The list registers
 * itself as its own scroll listener to keep totalItemCount current and forwards events to any
 * listener set from outside; callers end work with stopRefresh or stopLoadMore.
 */
package com.sobot.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.sobot.chat.util.ResourceUtils;

public class XListView extends ListView implements AbsListView.OnScrollListener {

	//最后一次有效的手指接触屏幕的纵坐标
	private float lastTouchY = -1;
	private Scroller scroller;//用户滚动对象，用来实现头部回弹、底部回弹
	private OnScrollListener scrollListener;
	/**
	 * Which part the running Scroller animation drives: SCROLLBACK_HEADER feeds the header height,
	 * SCROLLBACK_FOOTER the footer bottom margin. It is set just before each startScroll.
	 */
	private int scrollTarget;

	private boolean pullRefreshEnabled = true;//是否能刷新
	private boolean pullLoadEnabled;//是否能加载更多
	private boolean refreshing = false;//正在刷新
	private boolean loadingMore;//正在加载更多
	/**
	 * Guards setAdapter so the footer is added only once, even when the adapter is replaced.
	 */
	private boolean footerAdded = false;
	/**
	 * Item count from the last onScroll, header and footer included; onTouchEvent compares the
	 * last visible position with totalItemCount - 1 to tell that the list is at its bottom.
	 */
	private int totalItemCount;

	private XListViewHeader headerView;//顶部布局
	private XListViewFooter footerView;//底部布局
	private TextView headerTimeView;//头部刷新时间的View
	/**
	 * Hidden by setPullRefreshEnabled(false) with INVISIBLE rather than GONE, so it keeps its
	 * space inside the header.
	 */
	RelativeLayout headerContentView;
	/**
	 * Pull threshold for the header: releasing beyond it starts a refresh, and while refreshing
	 * the header springs back to this height. It is package-private, so it can be set from outside
	 * the class.
	 */
	int headerHeight;

	private XListViewListener refreshListener;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}


	/**
	 * 初始化参数
	 */
	private void initView(Context context) {
		//使用动画速度插值器
		scroller = new Scroller(context, new DecelerateInterpolator());
		//必须使用super.setOnScrollListener()
		super.setOnScrollListener(this);

		headerView = new XListViewHeader(context);
		headerContentView = (RelativeLayout) headerView
				.findViewById(ResourceUtils.getIdentifier(context, "id", "sobot_xlistview_header_content"));
		headerTimeView = (TextView) headerView
				.findViewById(ResourceUtils.getIdentifier(context, "id", "sobot_xlistview_header_time"));
		// The header is added first, so it is position 0; onTouchEvent relies on that when it
		// checks getFirstVisiblePosition() == 0.
		addHeaderView(headerView);

		// The footer is only created here; setAdapter attaches it.
		footerView = new XListViewFooter(context);


		//添加观察者，监听头部布局的变化状态
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added before super.setAdapter, so it is in place when the list wraps the
		// adapter together with its header and footer views.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 滑动头部是否有刷新的功能
	 */
	public final void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		this.pullRefreshEnabled = pullRefreshEnabled;
		if (!this.pullRefreshEnabled) {
			headerContentView.setVisibility(View.INVISIBLE);
		} else {
			headerContentView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets pullLoadEnabled to false, collapses the footer content to zero height and removes the
	 * footer's click handler.
	 */
	public final void updateFooterState() {
		//判断状态
		pullLoadEnabled = false;
		if (!pullLoadEnabled) {
			//不加载更多丢弃底部Content
			footerView.hideContent();
			footerView.setOnClickListener(null);
		} else {
			//可加载更多
			loadingMore = false;
			footerView.showContent();
			footerView.setState(XListViewFooter.STATE_NORMAL);
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * 停止刷新
	 */
	public final void stopRefresh() {
		// Acts only during a refresh. Clearing the flag first makes resetHeaderHeight scroll the
		// header fully closed instead of holding it at headerHeight.
		if (refreshing) {
			refreshing = false;
			//重置头部刷新的样式显示
			resetHeaderHeight();
		}
	}

	/**
	 * 停止加载更多
	 */
	public final void stopLoadMore() {
		// Returns the footer to its normal hint only if a load was running.
		if (loadingMore) {
			loadingMore = false;
			footerView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	/**
	 * 设置刷新后显示的时间
	 */
	public final void setRefreshTime(String time) {
		headerTimeView.setText(time);
	}

	/**
	 * 重置头部下拉后的状态
	 */
	private void resetHeaderHeight() {
		// Picks where the header settles: 0 when not refreshing, headerHeight when refreshing and
		// pulled beyond it, and no change when refreshing and at or below it.
		int height = headerView.getVisibleHeight();
		// Nothing to animate when the header is already closed.
		if (height == 0) {
			return;
		}
		//正在刷新且没有超过头部高度时不回弹
		if(refreshing && height <= headerHeight){
			return;
		}
		// Example: height 300, headerHeight 120, refreshing gives finalHeight 120, so the scroll
		// runs from 300 by -180 over 400 ms; not refreshing, it runs by -300 to 0.
		int finalHeight = 0; //默认隐藏头部
		//正在刷新，重置到头部最大高度
		if ((refreshing) && (height > headerHeight)) {
			finalHeight = headerHeight;
		}
		// Set before startScroll so computeScroll writes the animated values into the header
		// height and not the footer margin; invalidate triggers the first computeScroll.
		scrollTarget = SCROLLBACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height,
				400);
		invalidate();
	}

	/**
	 * 开始加载更多
	 */
	final void startLoadMore() {
		// Flags the load so stopLoadMore and the drag code know one is running, and switches the
		// footer to its progress display.
		loadingMore = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 means no gesture is in progress, since release resets it. Seeding it here keeps the
		// first delta at zero when ACTION_DOWN was not delivered to this view.
		if (lastTouchY == -1) {
			lastTouchY = ev.getRawY();
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN://手指按下
				lastTouchY = ev.getRawY();
				break;

			case MotionEvent.ACTION_MOVE://手指移动
				// Delta from the previous event, after which the anchor moves on, so each move
				// adds only its own increment; a positive value means the finger moved down.
				final float deltaY = ev.getRawY() - lastTouchY;
				lastTouchY = ev.getRawY();
				//第一条并且 可见 或者 不可见但是下拉
				if (getFirstVisiblePosition() == 0
						&& (headerView.getVisibleHeight() > 0 || deltaY > 0.0f)) {
					// The drag is damped by 1.8: a 90 px finger move grows the header by 50 px,
					// and the int cast drops the fraction on each move.
					float move = deltaY / 1.8f;
					//更新高度
					headerView.setVisibleHeight((int) move + headerView
							.getVisibleHeight());
					//如果可以刷新
					if (pullRefreshEnabled && !refreshing) {
						//如果拉开的高度超过下拉刷新的高度，改变样式箭头向上
						if (headerView.getVisibleHeight() > headerHeight) {
							headerView.setState(XListViewHeader.STATE_READY);
						} else {//箭头向下
							headerView.setState(XListViewHeader.STATE_NORMAL);
						}
					}
					// Keeps the list pinned at the top while the header grows.
					setSelection(0); //滚动显示
				} else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footerView.getBottomMargin() > 0 || deltaY < 0.0f)) {
					//底部拉上
					float move = -deltaY / 1.8f;
					//更新底部高度
					int footerMargin = (int) move + footerView.getBottomMargin();
					//可以加载更多
					if (pullLoadEnabled && !loadingMore) {
						// 25 px of bottom margin is the pull-up threshold, the same value the
						// release branch checks. From zero margin it takes about 45 px of upward
						// finger travel (25 × 1.8).
						if (footerMargin > 25) {
							footerView.setState(XListViewFooter.STATE_READY);
						} else {
							footerView.setState(XListViewFooter.STATE_NORMAL);
						}
					}
					// setBottomMargin ignores negative values, so pushing down on an unstretched
					// footer leaves it unchanged.
					footerView.setBottomMargin(footerMargin);
				}
				break;
			// Every action other than DOWN and MOVE, including UP and CANCEL, is handled as a
			// release.
			default: //手指离开
				lastTouchY = -1f;
				if (getFirstVisiblePosition() == 0) {
					//加载头部
					if (pullRefreshEnabled
							&& headerView.getVisibleHeight() > headerHeight) {
						// A refresh starts only when the header is released past headerHeight.
						// refreshing is set before resetHeaderHeight so the header settles at
						// headerHeight instead of closing.
						refreshing = true;
						//改变头部样式为正在加载
						headerView.setState(XListViewHeader.STATE_REFRESHING);
						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
					}
					//下拉头位置重置
					resetHeaderHeight();
				} else if (getLastVisiblePosition() == totalItemCount - 1) {
					//加载底部
					if (pullLoadEnabled
							&& footerView.getBottomMargin() > 25) {
						// A load starts when the footer is released with more than 25 px of
						// stretch; either way the margin then springs back below.
						startLoadMore();
					}
					//释放底部
					int bottomMargin = footerView.getBottomMargin();
					if (bottomMargin > 0) {
						// Animates the margin from its current value to 0 over 400 ms; for
						// example, a margin of 40 scrolls by -40.
						scrollTarget = SCROLLBACK_FOOTER;
						scroller.startScroll(0, bottomMargin, 0,
								-bottomMargin, 400);
						invalidate();
					}
				}
				break;
		}
		// The event is always passed on so normal list scrolling and item clicks keep working.
		return super.onTouchEvent(ev);
	}

	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;
	//当页面需要滚动时候调用，由invalidate触发
	@Override
	public void computeScroll() {
		// computeScrollOffset stays true while the animation runs. Each frame writes getCurrY to
		// the chosen target, and postInvalidate asks for the next frame until the scroll finishes.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == SCROLLBACK_HEADER) {
				headerView.setVisibleHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stores the outside listener instead of registering it, because the list's real scroll
		// listener must remain this object; the two callbacks below forward to it.
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	//拖动的时候调用
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// Cached for the bottom-of-list check in onTouchEvent.
		this.totalItemCount = totalItemCount;

		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	/**
	 * 刷新的监听回调
	 */
	public final void setRefreshListener(XListViewListener l) {
		refreshListener = l;
	}
}
