package com.velderex.beauteous.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.controllers.ArticleListCallback;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * Base for paged list screens. The loader from createPresenter reads the fragment arguments and
 * reports back through ArticleListCallback; pull-to-refresh and load-more go to the loader. The
 * content view must hold list_content (XListView) and noDataView (NoDataTipView).
 */
public abstract class ListBaseFragment2 extends BaseFragment implements ArticleListCallback {

    protected XListView listView;
    protected NoDataTipView noDataView;
    /**
     * A header row that subclasses may add in addHeader.
     */
    protected View blankView;
    protected View headerView;
    /**
     * Optional title above the list (text_header_title in the content view).
     */
    protected TextView headerTitleView;
    protected BaseItemAdapter adapter;
    protected BaseListLoader presenter;
    /**
     * When the last refresh from the top started, in milliseconds.
     */
    protected long lastRefreshTime;
    private View bottomSpace;

    protected XListView.XListViewRefreshListener refreshListener = new XListView.XListViewRefreshListener() {
        @Override
        public void onRefresh() {
            lastRefreshTime = System.currentTimeMillis();
            presenter.refresh();
        }

        @Override
        public void onLoadMore() {
            presenter.loadMore();
        }
    };

    protected abstract BaseListLoader createPresenter(Context context);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter(mActivity);
        Bundle args = getArguments();
        if (args != null) {
            presenter.readArguments(args);
        }
        presenter.setListView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_base_content, container, false);
    }

    /**
     * Finds the views, lets the subclass add its headers, then binds the adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        addHeader();
        bindAdapter();
        if (isLazyLoad() && getUserVisibleHint()) {
            refreshIfStale();
        }
    }

    /**
     * A lazy list loads when its pager page is first shown (and again after 20 minutes).
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isLazyLoad()) {
            refreshIfStale();
        }
    }

    protected void initView(View view) {
        listView = (XListView) view.findViewById(R.id.list_content);
        listView.setRefreshListener(refreshListener);
        headerTitleView = (TextView) view.findViewById(R.id.text_header_title);
        noDataView = (NoDataTipView) view.findViewById(R.id.noDataView);
        noDataView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Tapping the empty tip hides it and loads again.
                noDataView.setVisibility(View.INVISIBLE);
                listView.refreshNow();
            }
        });
    }

    /**
     * Adds header rows before the adapter is set. The default adds none.
     */
    public void addHeader() {
    }

    protected void bindAdapter() {
        if (adapter == null) {
            adapter = presenter.createAdapter();
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * Jumps to the first row and refreshes. The refresh is posted so it runs after the jump.
     */
    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.refreshNow();
                }
            });
        }
    }

    /**
     * Jumps to the first row without refreshing, when there are rows.
     */
    public void scrollToTopIfNotEmpty() {
        if (listView != null && adapter != null && !adapter.isEmpty()) {
            listView.setSelection(0);
        }
    }

    /**
     * Refreshes from the top when more than 20 minutes have passed since the last refresh.
     */
    public void refreshIfStale() {
        long now = System.currentTimeMillis();
        if ((now - lastRefreshTime) > 1200000L && listView != null) {
            lastRefreshTime = now;
            scrollToTop();
        }
    }

    public void searchWithKeyword(String keyword) {
        if (presenter != null) {
            presenter.setSearchTag(keyword);
        }
        if (listView != null) {
            scrollToTop();
        }
    }

    /**
     * Takes the ids of rows removed elsewhere. The default keeps all rows.
     */
    public void setSelectedIds(ArrayList<Long> ids) {
    }

    public void updateLoadState(int type) {
        noDataView.showWithType(type);
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void hideNoData() {
        noDataView.setVisibility(View.INVISIBLE);
    }

    public void finishRefreshing() {
        notifyDataChanged();
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    public void stopLoadMore() {
        if (listView != null) {
            listView.setNoMoreData();
        }
    }

    /**
     * The list takes the inverse flag: it is finished when more cannot be loaded.
     */
    public void setLoadMoreEnabled(boolean canLoadMore) {
        if (listView != null) {
            listView.setLoadMoreFinished(!canLoadMore);
        }
    }

    public boolean isFragmentRemoving() {
        return isRemoving();
    }

    /**
     * Adds a blank area under the last row, once.
     */
    public void addBottomSpace() {
        if (bottomSpace == null && listView != null) {
            bottomSpace = LayoutInflater.from(mActivity).inflate(R.layout.layout_blank_area_60dp,
                    null, false);
            listView.addBottomView(bottomSpace);
        }
    }

    public void onRequestError(boolean isException, String error) {
        showError(isException, error);
    }

    @Override
    public void showLoading() {
        hideNoData();
    }

    @Override
    public void hideLoading() {
        finishRefreshing();
    }

    @Override
    public void stopRefreshing() {
        finishRefreshing();
    }

    /**
     * An empty list shows the network tip with its reload button; otherwise a toast tells what
     * went wrong.
     */
    @Override
    public void showError(boolean isException, String error) {
        if (isRemoving()) {
            return;
        }
        finishRefreshing();
        if (presenter.hasNoItems()) {
            updateLoadState(2);
        }
        if (isException) {
            showTip(R.string.error_network_exception);
        } else if (TextUtils.isEmpty(error)) {
            showTip(R.string.error_has_not_network);
        } else {
            showTip(error);
        }
    }

    @Override
    public void showEmptyView() {
        stopLoadMore();
    }

    @Override
    public void showEmptyState(int type) {
        updateLoadState(type);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    @Override
    public boolean isViewDetached() {
        return isFragmentRemoving();
    }

    @Override
    public void showFooterView() {
        addBottomSpace();
    }
}
