/*
 * Shows a web page under the app's title bar. The URL arrives as the URL argument, is read in
 * onCreateView, and onViewCreated hosts a MeidailaWebFragment child that loads it. The child's
 * page title is pushed into the header through the ItemViewHolder kept by setupTitleBar, so that
 * method must have run before a title arrives. newInstance builds the same argument bundle that
 * AboutAppFragment builds by hand.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class MDLWebHeaderFragment extends BaseHeaderFragment {

    private String url;
    private ItemViewHolder headerController;

    public static MDLWebHeaderFragment newInstance(String url) {
        MDLWebHeaderFragment fragment = new MDLWebHeaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Arguments are required; without them this line fails. The key read here is upper-case
        // URL, while the child below receives it under lower-case url.
        url = getArguments().getString("URL");
        return inflater.inflate(R.layout.fragment_mdl_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String path = url;
        MeidailaWebFragment body = new MeidailaWebFragment();
        Bundle args = new Bundle();
        args.putString("url", path);
        body.setArguments(args);
        // The child goes into this fragment's own R.id.container through the child manager, so it
        // is tied to this fragment's lifecycle.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, body)
                .commitAllowingStateLoss();
        body.setTitleListener(new WebBaseFragment.TitleListener() {
            @Override
            public void onTitleChanged(String title) {
                // Null titles are ignored, so the header keeps its previous text.
                if (title != null) {
                    headerController.showHeaderText(title);
                }
            }
        });
    }

    @Override
    protected void setupTitleBar(ItemViewHolder controller) {
        controller.hideRight();
        controller.showLeftIcon(R.drawable.btn_back_selector);
        controller.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                mActivity.onBackPressed();
            }
        });

        // Kept for the title listener set in onViewCreated.
        headerController = controller;
    }

    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.MDLWebHeaderFragment";
    }
}
