/*
 * List fragment whose empty-state view forwards taps to an optional OnEmptyTipClickListener, and
 * whose list starts with the footer and load-more turned off.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

public class EmptyTipListFragment extends ListCommodityFragmentNew{

    /**
     * Optional; while null, a tap on the empty view does nothing.
     */
    private OnEmptyTipClickListener emptyClickListener;

    public interface OnEmptyTipClickListener {
        void onEmptyTipClick();
    }

    public void setEmptyClickListener(OnEmptyTipClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    @Override
    protected void initView(View view) {
        noDataView = (NoDataTipView) view.findViewById(R.id.noDataView);
        noDataView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (emptyClickListener != null) {
                    emptyClickListener.onEmptyTipClick();
                }
            }
        });
        listView = (XListView) view.findViewById(R.id.list_content);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setFadingEdgeLength(0);
        // Disables the footer and marks load-more finished with no more data, so no paging footer
        // shows at first.
        listView.setFooterDisabled(true);
        listView.setLoadMoreFinished(true);
        listView.setNoMoreData();
        // Outside a refresh, load-more state then follows the presenter: finished when it reports
        // no more pages.
        if(!listView.isRefreshing()) {
            listView.setLoadMoreFinished(!presenter.getHasMore());
        }
        listView.setRefreshListener(refreshListener);
        addHeader();
    }
}
