package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.qiyukf.unicorn.R;

/**
 * Base for fragments shown under the host activity's header bar (relative_header_bar). The bar is
 * handed to setupTitleBar before the content view is built.
 */
public abstract class BaseHeaderFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no attached activity, header setup is skipped.
        if (mActivity != null) {
            View view = mActivity.findViewById(R.id.relative_header_bar);
            setupTitleBar(new ItemViewHolder(view));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets up the header bar. The default leaves it as it is.
     */
    protected void setupTitleBar(ItemViewHolder holder) {
    }
}
