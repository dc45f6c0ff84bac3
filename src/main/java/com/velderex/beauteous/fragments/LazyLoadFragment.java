/*
 * Defers loadData until the view exists and the fragment is visible, whether visibility comes from
 * show/hide or from a pager's user-visible hint; initView runs first in onViewCreated.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.View;

public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isVisibleToUser;
    /**
     * True while a load is still due; loadDataIfReady clears it, so loadData runs once per created
     * view.
     */
    private boolean isDataLoaded = true;
    private boolean isViewCreated;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisibleToUser = true;
            loadDataIfReady();
        } else {
            isVisibleToUser = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resetting here lets a recreated view load again.
        isDataLoaded = true;
        isViewCreated = true;
        initView(view);
        loadDataIfReady();
    }

    protected void loadDataIfReady() {
        if (isViewCreated && isVisibleToUser && isDataLoaded) {
            isDataLoaded = false;
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the base class rather than using the argument.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            loadDataIfReady();
        } else {
            this.isVisibleToUser = false;
        }
    }

    protected abstract void initView(View view);
    protected abstract void loadData();
}
