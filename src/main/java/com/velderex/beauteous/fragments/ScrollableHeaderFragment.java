/*
 * Base fragment that takes its root view from the subclass, looks up the scrollable layout and
 * content container in it, then lets the subclass set up its own views. It also maps an error flag
 * and message onto a tip and closes the loading indicator.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.scrollableview.ScrollableLayout;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;

public abstract class ScrollableHeaderFragment extends BaseFragment {

    protected MDLHeaderDraweeView headerImage;
    protected ViewGroup bottomContainer;
    protected TextView titleView;
    protected TextView subtitleView;

    protected ViewGroup contentContainer;
    protected ScrollableLayout scrollableLayout;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = createContentView(inflater, container);

        scrollableLayout = (ScrollableLayout) rootView.findViewById(R.id.scroller_layout);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        // initViews runs after both lookups, so the subclass sees scrollableLayout and
        // contentContainer assigned.
        initViews(inflater);

        return rootView;
    }

    protected void showError(boolean isException, String error) {
        //防止fragment被分离
        if (this.isRemoving())
            return;
        // An exception gives the network-exception tip; otherwise an empty message falls back to
        // the no-network tip and any other message is shown as is.
        if (isException) {
            showTip(R.string.error_network_exception);
        } else {
            if (TextUtils.isEmpty(error)) {
                showTip(R.string.error_has_not_network);
            } else {
                showTip(error);
            }
        }
        closeLoading();
    }
}
