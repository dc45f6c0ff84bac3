/*
 * A ListView with a pull-down refresh header and a load-more footer. onTouchEvent tracks vertical
 * finger movement: at the top it grows the header, at the end it grows the footer's bottom margin,
 * and on release it decides whether to start a refresh or a load. It then springs the header or
 * footer back with a Scroller, whose steps computeScroll applies frame by frame. The list
 * registers itself as its own scroll listener and forwards events to the caller's listener, which
 * also lets it pause images while dragging and load automatically when scrolling stops at the end.
 * Callers report completion with stopRefresh and stopLoadMore.
 */
package com.velderex.beauteous.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.facebook.drawee.backends.pipeline.Fresco;

import common.core.app.log.Logger;

public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * -1 means no previous touch position; onTouchEvent then takes the current one, so the first
     * move produces no jump.
     */
    private float lastY = -1; // save event y
    private Scroller scroller; // used for scroll back
    /**
     * The caller's listener; ListView's own listener is this view, which forwards each event here.
     */
    private OnScrollListener scrollListener;

    /**
     * Tells computeScroll whether the running scroller drives the header height or the footer
     * margin.
     */
    private int scrollMode;
    private static final int SCROLL_HEADER = 0;
    private static final int SCROLL_FOOTER = 1;
    // -- header view
    private XHeaderView headerView;
    // header view content, use it to calculate the Header's height. And hide it
    // when disable pull refresh.
    private View headerContent;
    /**
     * Full content height, read once at first layout; it is the drag threshold for READY and the
     * height a refresh rests at.
     */
    private int headerHeight; // header view's height
    // -- footer view
    private XFooterView footerView;
    /**
     * Latest item count from onScroll, header and footer included; the touch code compares the
     * last visible position with it to detect the end of the list.
     */
    private int totalItemCount;
    private LinearLayout footerContainer;

    // 是否已经添加过底部视图
    private boolean footerAdded = false;
    // 是否开启下拉刷新
    private boolean pullRefreshEnabled = true;
    // 是否正在刷新
    private boolean refreshing = false;
    // 是否开启加载更多
    private boolean loadMoreEnabled = true;
    // 是否在滚动停止时自动加载更多(为true时底部区域不能拖动)
    private boolean footerDisabled = false;
    // 是否正在加载更多
    private boolean loadingMore = false;
    // 是否正在向下拖动
    private boolean pullingDown = false;

    /**
     * Receives both onRefresh and onLoadMore.
     */
    private LoadListener refreshListener;

    // 当前滚动状态
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean pauseOnScroll = false;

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

    @SuppressLint("InlinedApi")
    protected void initView(Context context) {
        // Decelerates, so the header or footer slows down as it springs back.
        scroller = new Scroller(context, new DecelerateInterpolator());
        // XListView need the scroll event, and it will dispatch the event to
        // user's listener (as a proxy).
        super.setOnScrollListener(this);
        // init header view
        headerView = createHeaderView(context);
        // The cast requires header_content to be a RelativeLayout.
        headerContent = (RelativeLayout) headerView.getContentView();
        // Added as a non-selectable header before any adapter, making it the first header row.
        addHeaderView(headerView, null, false);
        // init footer view
        footerView = createFooterView(context);
        footerContainer = new LinearLayout(context);
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // The footer sits in a container so addBottomView can append views under it; the container
        // itself joins the list in setAdapter.
        footerContainer.addView(footerView, layoutParams);

        // init header height
        ViewTreeObserver headerObserver = headerView.getViewTreeObserver();
        if (headerObserver != null) {
            // headerHeight is read at the first global layout, once the content is measured, and
            // the listener then removes itself so later drags cannot overwrite it.
            headerObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {
                    headerHeight = headerContent.getHeight();
                    ViewTreeObserver headerObserver = getViewTreeObserver();
                    if (headerObserver == null) {
                        return;
                    }
                    headerObserver.removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Shows the FIRST footer state. loadMoreEnabled false stops footer dragging and the load
     * callback, and footerDisabled false stops the automatic load when scrolling stops.
     */
    public void setNoMoreData() {
        footerView.setState(XFooterView.STATE_FIRST);
        loadMoreEnabled = false;
        footerDisabled = false;
    }

    // the older invite list's names for the same settings
    public void initRefreshHeader() {
        setPullRefreshEnabled(true);
    }

    public void initLoadFooter() {
        setLoadMoreEnabled(true);
    }

    public void resetFooter() {
        setLoadMoreFinished(false);
    }

    public void setIsNoMore(boolean noMore) {
        setLoadMoreFinished(noMore);
    }

    /**
     * The listener is routed through setOnScrollListener, so it becomes the caller's scroll
     * listener and receives forwarded events.
     */
    public void setListScrollListener(ListScrollListener listener) {
        setOnScrollListener(listener);
    }

    /**
     * Overridable hook for a custom header; initView calls it before using headerView.
     */
    protected XHeaderView createHeaderView(Context context) {
        headerView = new XHeaderView(context);
        return headerView;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // make sure XListViewFooter is the last footer view, and only add once.
        if (!footerAdded) {
            addFooterOnce();
        }
        super.setAdapter(adapter);
    }

    protected void addFooterOnce() {
        footerAdded = true;
        addFooterView(footerContainer, null, false);
    }

    protected XFooterView createFooterView(Context context) {
        footerView = new XFooterView(context);
        return footerView;
    }

    /**
     * Views added here go into the footer container under the load-more footer, not into the
     * list's data.
     */
    public void addBottomView(View view) {
        footerContainer.addView(view);
    }

    /**
     * 设置加载完成状态
     *
     * @param disable 是否禁用能否滚动加载
     */
    public void setLoadMoreFinished(boolean disable) {
        // Not finished: loading stays on, and footerDisabled true switches to loading
        // automatically when scrolling stops at the end, which also blocks footer dragging.
        // Finished: both are off, the no-more text shows, and the footer drops its click listener.
        loadMoreEnabled = !disable;
        footerDisabled = !disable;
        if (disable) {
            footerView.setState(XFooterView.STATE_NOMORE_DATA);
            footerView.setOnClickListener(null);
        } else {
            footerView.setPadding(0, 0, 0, 0);
            footerView.setState(XFooterView.STATE_NORMAL);
        }
    }

    /**
     * true loads automatically at the end when scrolling stops and stops the footer from being
     * dragged; false does the reverse.
     */
    public void setFooterDisabled(boolean disabled){
        footerDisabled = disabled;
    }

    /**
     * 设置是否开启加载更多
     *
     * @param loadMoreEnabled 是否开启
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        if (!this.loadMoreEnabled) {
            // Collapses the footer: zero margin, zero height, and a bottom padding of minus its
            // current height.
            footerView.setBottomMargin(0);
            footerView.hideFooter();
            footerView.setPadding(0, 0, 0, -1 * footerView.getHeight());
            footerView.setOnClickListener(null);
        } else {
            // Clears a load that was never ended with stopLoadMore, so the next load can start.
            loadingMore = false;
            footerView.setPadding(0, 0, 0, 0);
            footerView.setState(XFooterView.STATE_NORMAL);
        }
    }

    /**
     * 设置下拉刷新和上拉加载的监听器
     */
    public void setRefreshListener(LoadListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 设置是否开启下拉刷新，关闭时隐藏header内容
     *
     * @param pullRefreshEnabled 是否开启下拉刷新
     */
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
        // Only the content is hidden, and INVISIBLE keeps its space; pulling is blocked by the
        // flag in onTouchEvent.
        headerContent.setVisibility(this.pullRefreshEnabled ? VISIBLE : INVISIBLE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * The current visible header height, not the stored full height.
     */
    public int getHeaderHeight() {
        if (headerView != null) {
            return headerView.getHeaderHeight();
        }
        return 0;
    }

    public int getHeaderOffset() {
        return getHeaderHeight();
    }

    /**
     * 是否正在刷新或加载更多
     */
    public boolean isLoading() {
        return refreshing || loadingMore;
    }

    public int scrollState() {
        return scrollState;
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        refreshing = true;
        // Opens the header to its full height at once, with no animation.
        headerView.setHeaderHeight(headerHeight);
        if (!pullRefreshEnabled || refreshing) {
            headerView.setState(XHeaderView.STATE_REFRESHING);
        } else if (headerView.getHeaderHeight() > headerHeight) {
            headerView.setState(XHeaderView.STATE_READY);
        } else {
            headerView.setState(XHeaderView.STATE_NORMAL);
        }
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        // Does nothing unless a refresh is running. The header closes 300 ms later; refreshing is
        // already false by then, so resetHeader scrolls it back to 0.
        if (refreshing) {
            refreshing = false;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetHeader();
                }
            }, 300);
        }
    }

    /**
     * 停止载入更多
     */
    public void stopLoadMore() {
        // The footer returns to normal only if a load was running.
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(XFooterView.STATE_NORMAL);
        }
    }

    /**
     * 立即刷新
     */
    public void refreshNow() {
        // Shows the refresh header even when pull refresh is off, but calls onRefresh only when it
        // is on and a listener is set.
        startRefresh();
        if (pullRefreshEnabled && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void resetHeader() {
        int height = headerView.getHeaderHeight();
        String heightText = "height : " + height;
        String refreshingText = "mPullRefreshing : " + refreshing;
        String headerHeightText = "mHeaderHeight : " + headerHeight;
        // During a refresh, a header at or below its full height is left as it is.
        if (refreshing && height <= headerHeight) {
            return;
        }
        // Example with headerHeight 120: refreshing at 200 scrolls from 200 to 120, with dy -80;
        // not refreshing at 200 scrolls to 0, with dy -200. Either takes 400 ms.
        int finalHeight = 0; // default: scroll back to dismiss header.
        if (refreshing) {
            finalHeight = headerHeight;
            if (height <= finalHeight) {
                finalHeight = 0;
            }
        }
        Logger.debug("finalHeight : ", finalHeight);
        // Makes computeScroll apply the scroller's y to the header height.
        scrollMode = SCROLL_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate(); // force computeScroll
    }

    private void startLoadMore() {
        footerView.setState(XFooterView.STATE_LOADING);
        if (loadMoreEnabled && refreshListener != null) {
            // loadingMore stays true until stopLoadMore or setLoadMoreEnabled(true), so onLoadMore
            // fires once per load however often this runs.
            if (!loadingMore) {
                loadingMore = true;
                refreshListener.onLoadMore();
            }
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame sets the header height or footer margin to its
        // current y, notifies an XScrollListener and asks for another frame; once it finishes,
        // nothing is changed.
        if (scroller.computeScrollOffset()) {
            if (scrollMode == SCROLL_HEADER) {
                headerView.setHeaderHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            if (scrollListener instanceof XScrollListener) {
                ((XScrollListener) scrollListener).onXScrolling(this);
            }
        }
        super.computeScroll();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Stored for the end-of-list checks in onTouchEvent.
        this.totalItemCount = totalItemCount;
        // send to user's listener
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // Images pause only during finger drags; a fling neither pauses nor resumes them, and only
        // reaching idle resumes them.
        if (pauseOnScroll && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            Fresco.getImagePipeline().pause();
        } else if (pauseOnScroll && scrollState == SCROLL_STATE_IDLE) {
            Fresco.getImagePipeline().resume();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        // 由底部区域控件自动触发加载更多
        if (scrollState == SCROLL_STATE_IDLE && footerDisabled
                && getLastVisiblePosition() == getCount() - 1 && !pullingDown) {
            // getCount includes the header and footer, so the last position is the footer
            // container. The load starts only when it is visible, scrolling has stopped, automatic
            // mode is on and no downward drag is in progress.
            startLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture whose ACTION_DOWN did not reach this view still gets a start position.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullingDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // True while the latest move went down; every action that is not a move clears it.
                pullingDown = deltaY > 0;
                // At the top, a downward move, or any move while the header is open, resizes the
                // header, so the user can also push it closed.
                if (getFirstVisiblePosition() == 0
                        && (headerView.getHeaderHeight() > 0 || deltaY > 0)) {
                    // The finger movement is divided by 1.8 for resistance: a 90 px drag grows the
                    // header by 50 px.
                    if (pullRefreshEnabled) {
                        // refresh
                        headerView.setHeaderHeight(headerView.getHeaderHeight() + (int) (deltaY / 1.8f));
                        // During a refresh, the header keeps its refreshing state while it is
                        // resized.
                        if (pullRefreshEnabled && !refreshing) {
                            if (headerView.getHeaderHeight() > headerHeight) {
                                headerView.setState(XHeaderView.STATE_READY);
                            } else {
                                headerView.setState(XHeaderView.STATE_NORMAL);
                            }
                        }
                        // Keeps the list pinned to its top while the header grows.
                        setSelection(0); // scroll to top each time
                        // 通知自定义的滚动监听器
                        if (scrollListener instanceof XScrollListener) {
                            ((XScrollListener) scrollListener).onXScrolling(this);
                        }
                    }
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0) && !footerDisabled) {
                    // The margin grows as the finger moves up (negative deltaY), with the same 1.8
                    // resistance; above 50 px a release will load. This branch is skipped in
                    // automatic mode.
                    int footerMargin = footerView.getBottomMargin() + (int) (-deltaY / 1.8f);
                    if (loadMoreEnabled && !loadingMore) {
                        if (footerMargin > 50) { // 大于50px则可以载入更多
                            footerView.setState(XFooterView.STATE_READY);
                        } else {
                            footerView.setState(XFooterView.STATE_NORMAL);
                        }
                    }
                    // With loading off the margin never changes, so the footer cannot be pulled.
                    if (loadMoreEnabled) {
                        footerView.setBottomMargin(footerMargin);
                    }
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the gesture and resets tracking.
                pullingDown = false;
                lastY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (pullRefreshEnabled
                            && headerView.getHeaderHeight() > headerHeight) {
                        // Releasing with the header past its full height starts a refresh.
                        refreshing = true;
                        headerView.setState(XHeaderView.STATE_REFRESHING);
                        if (pullRefreshEnabled && refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    // Settles the header at its full height while refreshing, or back at 0
                    // otherwise.
                    resetHeader();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // invoke load more.
                    if (loadMoreEnabled && footerView.getBottomMargin() > 50) {
                        // A release with the footer pulled past 50 px starts a load, and the
                        // margin then springs back to 0 over 400 ms through computeScroll.
                        startLoadMore();
                    }
                    int bottomMargin = footerView.getBottomMargin();
                    if (bottomMargin > 0) {
                        scrollMode = SCROLL_FOOTER;
                        scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
                        invalidate();
                    }
                }
                break;
        }
        // Every event is passed on, so the list still scrolls and handles taps.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the caller's listener only; initView registered this view with ListView through
        // super.
        scrollListener = l;
    }

    // the older screens' names for the same settings
    public void setPullRefreshEnable(boolean enable) {
        setPullRefreshEnabled(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        setLoadMoreEnabled(enable);
    }

    public void disablePullLoad() {
        setLoadMoreEnabled(false);
    }

    public void setXListViewListener(LoadListener listener) {
        setRefreshListener(listener);
    }

    /**
     * Overloads by parameter type: a LoadListener here sets the refresh listener, while the
     * ListScrollListener overload sets the scroll listener.
     */
    public void setListScrollListener(LoadListener listener) {
        setRefreshListener(listener);
    }

    public void initHeader() {
        setPullRefreshEnabled(true);
    }

    public void initFooter() {
        setLoadMoreEnabled(true);
    }

    public void hideHeader() {
        setPullRefreshEnabled(false);
    }

    public void hideFooter() {
        setLoadMoreEnabled(false);
    }

    // the older publish chooser's names: both on before its own toggles, the no-more footer after
    public void initList() {
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(true);
    }

    public void updateFooter() {
        setNoMoreData();
    }

    /**
     * Pauses image loading while a finger drags the list, resumed once it is idle.
     */
    public void setPauseOnScroll(boolean pause) {
        pauseOnScroll = pause;
    }

    /**
     * 滚动监听接口
     */
    public interface XScrollListener extends OnScrollListener {
        /**
         * Called on each header drag step and on each frame of a scroll-back animation.
         */
        void onXScrolling(View view);
    }

    /**
     * 加载监听接口
     */
    public interface LoadListener {
        /**
         * Fired when a release pulls the header past its full height, or by refreshNow.
         */
        void onRefresh();
        /**
         * Fired by startLoadMore, once per load.
         */
        void onLoadMore();
    }

    /**
     * Adds nothing to LoadListener; either type can be passed to setRefreshListener.
     */
    public interface XListViewRefreshListener extends LoadListener {
    }
}
