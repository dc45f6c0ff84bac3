/*
 * Base fragment that, before creating its view, finds the activity's header bar and hands it,
 * wrapped in an ItemViewHolder, to the subclass's initHeaderBar.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.qiyukf.unicorn.R;

public abstract class HeaderBarFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without an attached activity, header setup is skipped and only the base view is
        // returned.
        if(mActivity!=null) {
            View view = mActivity.findViewById(R.id.relative_header_bar);
            initHeaderBar(new ItemViewHolder(view));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract void initHeaderBar(ItemViewHolder holder);

}
