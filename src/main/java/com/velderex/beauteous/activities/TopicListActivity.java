/*
 * Shows the topic list. onCreate sets the layout, builds the header bar from a view in that
 * layout, then places a TopicListFragment in the container. The header's double tap scrolls that
 * held fragment back to the top.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.fragments.ListBaseFragment2;
import com.velderex.beauteous.fragments.TopicListFragment;
import com.qiyukf.unicorn.R;

public class TopicListActivity extends BaseActivity {

    private ListBaseFragment2 listFragment;
    private ItemViewHolder headerBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_fragment);
        setupHeaderBar();
        loadListFragment();
    }

    /**
     * The fragment receives its data address through the "get_url_key" argument, filled from the
     * topic stocks URL.
     */
    protected void loadListFragment() {
        listFragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putString("get_url_key", ApiUrls.Mall.getTopicStocksUrl());
        listFragment.setArguments(args);
        // Replace swaps whatever is in the container, fading on enter, exit and back-stack pop.
        // commitAllowingStateLoss lets the commit proceed even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.container, listFragment, "com.velderex.beauteous.fragments.TopicListFragment")
                .commitAllowingStateLoss();
    }

    protected void setupHeaderBar() {
        // The holder is created once and reused if this runs again.
        if (headerBar == null) {
            headerBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        }
        headerBar.showHeaderText("美购专题");
        headerBar.showLeftIcon(R.drawable.btn_back_selector);
        headerBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        headerBar.hideRight();
        // A double tap on the header scrolls the list back to the top.
        headerBar.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if (listFragment != null) {
                    listFragment.scrollToTopIfNotEmpty();
                }
            }
        });
    }
}
