/*
 * Hosts a single list fragment chosen by an integer type from the intent, under a header bar
 * titled from the intent. A missing type (-1) closes the screen at once. Types 4 and 3 show
 * article lists from the VIP-group and doctor-group URLs, type 2 a welfare activity list, and type
 * 1 a board list. The header's back icon leaves, and a double tap scrolls the current fragment to
 * the top.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.fragments.CommunityBoardListFragment;
import com.velderex.beauteous.fragments.ListArticleFragment;
import com.velderex.beauteous.fragments.ListBaseFragment2;
import com.velderex.beauteous.fragments.WelfareActivityListFragment;
import com.qiyukf.unicorn.R;

public class CommunityListActivity extends BaseActivity {

    private int listType = -1;
    private String listTitle = "";

    private ListBaseFragment2 fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The title is null when the extra is absent; it is passed as-is to the header.
        listTitle = intent.getStringExtra("community_list_title_key");
        listType = intent.getIntExtra("community_list_type_key",
                -1);
        if (listType == -1) {
            finish();
        } else {
            setContentView(R.layout.activity_user_list);
            initHeaderBar();
            loadListFragment();
        }
    }

    protected void loadListFragment() {
        Bundle args = new Bundle();
        switch (listType) {
            case 4:
                // ListArticleFragment takes a list kind and a URL directly, while the two other
                // fragment types receive their URL through the arguments bundle under
                // "get_url_key".
                fragment = ListArticleFragment.newInstance(
                        42,
                        ApiUrls.getVipGroupsUrl(),
                        false);
                break;
            case 3:
                fragment = ListArticleFragment.newInstance(
                        41,
                        ApiUrls.getDoctorGroupsUrl(),
                        false);
                break;
            case 2:
                String welfareActivityUrl = ApiUrls.getActivityListUrl();
                fragment = new WelfareActivityListFragment();
                args.putString("get_url_key", welfareActivityUrl);
                fragment.setArguments(args);
                break;
            case 1:
                String myBoardUrl = ApiUrls.getBoardsUrl();
                fragment = new CommunityBoardListFragment();
                args.putString("get_url_key", myBoardUrl);
                fragment.setArguments(args);
                break;
        }

        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved; the cost is that it may not survive a restore.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.container, fragment, fragment.getFragmentName()).commitAllowingStateLoss();
    }

    protected void initHeaderBar() {
        ItemViewHolder headerBar
                = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        headerBar.showHeaderText(listTitle);
        headerBar.showLeftIcon(R.drawable.btn_back_selector);
        headerBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headerBar.setOnDoubleTapListener(new ItemViewHolder.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                // The check guards double taps that arrive before any fragment has been assigned.
                if (fragment != null){
                    fragment.scrollToTop();
                }
            }
        });
    }


}
