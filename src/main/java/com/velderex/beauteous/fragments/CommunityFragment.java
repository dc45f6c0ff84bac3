package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.qiyukf.unicorn.R;

/**
 * 社区 tab of the main screen: a header bar with search and post buttons over the community board
 * list. A double tap on the header scrolls the list back to the top.
 */
public class CommunityFragment extends CompatFragment {

    /**
     * Time of the pending first tap on the header, 0 when none is pending.
     */
    long lastTapTime;
    int tapCount;
    CommunityBoardFragment contentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View headerBar = view.findViewById(R.id.relative_header_bar);
        ItemViewHolder header = new ItemViewHolder(headerBar);
        header.showHeaderTextRes(R.string.home_tab_community);
        header.showLeftIcon(R.drawable.nav_icon_search);
        header.setLeftClickListener(new SnsSearchClickListener(this));
        header.showRightIcon(R.drawable.btn_write_article_black_selector);
        header.setRightClickListener(new PostArticleClickListener(this));
        // Replaces the holder's own row listener, so the double tap goes to the list.
        headerBar.setOnClickListener(new DoubleTapClickListener(this));

        // The board list is found again after a restore, so it is never added twice.
        contentFragment = (CommunityBoardFragment) getChildFragmentManager()
                .findFragmentByTag(CommunityBoardFragment.class.getName());
        if (contentFragment == null) {
            contentFragment = new CommunityBoardFragment();
            // the list opens on its first tab, the hot diaries (as ArticleListPresenter2.switchTab sets it)
            Bundle args = new Bundle();
            args.putString("get_url_key", ApiUrls.getHotListUrl());
            contentFragment.setArguments(args);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, contentFragment, CommunityBoardFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }

    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.CommunityFragment";
    }
}
