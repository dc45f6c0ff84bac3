/*
 * Shows a community board, passed in as a serializable extra, with a cover header, a tab strip and
 * a ViewPager of three article lists. Without the board the screen closes. The header scrolls
 * inside ScrollableLayout up to a maximum derived from the measured top container, the status bar
 * and the tab height. The pager is pushed down by the tab height plus the status bar. Tab taps
 * drive both the indicator and the pager, while back, post, scroll, page-change and scrollable
 * checks go to listener classes that each receive this activity. The three fragments are built
 * only while the fragment list is empty.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.adapter.FragmentPagesAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.fragments.BaseFragment;
import com.velderex.beauteous.fragments.ListArticleFragment;
import com.velderex.beauteous.scrollableview.ScrollableLayout;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.TabTopIndicator;
import com.velderex.beauteous.views.fresco.MDLBlurDraweeView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CommunityDetailBoardActivity extends BaseActivity {

    Context context;

    private View statusBarView;
    /**
     * True only when the immersive status bar could be enabled; otherwise statusBarHeight stays 0
     * and the layout arithmetic below ignores the bar.
     */
    Boolean isStatusBarShown = false;
    int statusBarHeight = 0;

    private ImageView backButton;
    private ImageView shareButton;
    TextView titleText;

    BoardItemObject boardItem;

    private MDLBlurDraweeView blurCover;
    MDLDraweeView coverImage;
    TextView nameText;
    TextView countText;

    ViewGroup headerContainer;
    private ViewGroup topContainer;
    private RelativeLayout indicatorContainer;
    TabTopIndicator tabIndicator;
    ViewPager viewPager;
    private ScrollableLayout scrollLayout;

    FragmentPagesAdapter pagerAdapter;
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * Order is latest, boutique, members, and must match the order of fragments added to the
     * pager.
     */
    private int[] tabTitles = new int[]{
            R.string.board_tab_latest,
            R.string.board_tab_boutique,
            R.string.board_tab_members,
    };

    int replyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        boardItem = (BoardItemObject) getIntent().getSerializableExtra(
                "board_object_key");

        if (boardItem == null) {
            finish();
            return;
        }

        isStatusBarShown = SystemUtils2.enableImmersiveStatusBar(this);
        if (isStatusBarShown) {
            statusBarHeight = SystemUtils2.getStatusBarHeight();
        }

        setContentView(R.layout.activity_community_detail_board);

        topContainer = (ViewGroup) findViewById(R.id.top_layout);
        headerContainer = (ViewGroup) findViewById(R.id.header_layout);

        statusBarView = findViewById(R.id.topStatusBarView);
        if (isStatusBarShown) {
            // The placeholder view takes the status bar's height so the header content starts
            // below the translucent bar.
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
            }
            statusBarView.requestLayout();
        }

        backButton = (ImageView) findViewById(R.id.image_back_btn);
        titleText = (TextView) findViewById(R.id.text_header_title);
        shareButton = (ImageView) findViewById(R.id.write_article);
        shareButton.setOnClickListener(new CommunityBoardPostListener(this));

        titleText.setText(boardItem.getName());
        titleText.setVisibility(View.INVISIBLE);

        backButton.setOnClickListener(new CommunityBoardBackListener(this));

        blurCover = (MDLBlurDraweeView) findViewById(R.id.blur_cover_image);
        coverImage = (MDLDraweeView) findViewById(R.id.cover_image);
        nameText = (TextView) findViewById(R.id.c_name_text);
        countText = (TextView) findViewById(R.id.c_count_text);

        setBlurCover(boardItem.getPhoto().getUrl());

        PicObject coverPic = boardItem.getPhoto();
        // A third of the screen width is passed as both the width and the height bound for the
        // cover size.
        int maxWidth = screenConfig.x / 3;
        Point size = BitmapUtil.computeTargetSize(coverPic.getW(), coverPic.getH(), screenConfig.x,
                maxWidth, maxWidth);
        coverImage.setImageSize(size.x, size.y);
        Logger.displayImage(screenConfig.x, 1, coverPic.getUrl(), coverImage);

        nameText.setText(boardItem.getName());
        countText.setText(context.getString(R.string.board_group_count, boardItem.getBoardNum().getGroupNum()));

        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        indicatorContainer = (RelativeLayout) findViewById(R.id.container_tab_indicator);
        tabIndicator = new TabTopIndicator(context);
        tabIndicator.setOnTabSelectListener(tabListener);
        tabIndicator.setTitleResIds(tabTitles);
        tabIndicator.setTabTextSize(14.0F);
        indicatorContainer.addView(tabIndicator, indicatorParams);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(screenConfig.x, View.MeasureSpec.EXACTLY);
        // A measure spec of 0 means UNSPECIFIED mode with size 0, so the container reports its
        // natural height at exactly the screen width before layout.
        topContainer.measure(widthSpec, 0);
        int topContainerHeight = topContainer.getMeasuredHeight();

        scrollLayout = (ScrollableLayout) findViewById(R.id.scrollable_container);
        int tabHeight = SystemUtils2.dpToPx(context, 85.0F);
        // Example: a 900 px top container, a 60 px status bar and 85 dp of tabs at 255 px give 585
        // px, so scrolling stops with just the status bar and tab area of the header still
        // visible.
        int maxScrollY = topContainerHeight - statusBarHeight - tabHeight;
        scrollLayout.setMaxScrollY(maxScrollY);

        scrollLayout.setOnScrollListener(new CommunityBoardScrollListener(this));

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The pager starts below the tab strip and status bar, matching the header height left
        // after full scroll.
        int topPadding = tabHeight + statusBarHeight;
        pagerParams.setMargins(0, topPadding, 0, 0);
        viewPager.setLayoutParams(pagerParams);

        viewPager.addOnPageChangeListener(new CommunityBoardPageChangeListener(this));

        // An existing adapter is reused rather than replaced.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentPagesAdapter(getSupportFragmentManager(), context, fragments);
        }
        viewPager.setAdapter(pagerAdapter);


        scrollLayout.setScrollableChecker(new CommunityBoardScrollableChecker(this));

        // All three lists share the board's article URL and list kind 43 and differ only in the
        // "tab" parameter: 1, 2 or 3.
        if (fragments.isEmpty()) {
            String boardArticleUrl = ApiUrls.getBoardArticlesUrl(boardItem.getBid());
            ListArticleFragment liveFragment = ListArticleFragment.newInstance(
                            43,
                            boardArticleUrl,
                            false, createTabParams(1));
            ListArticleFragment memberFragment = ListArticleFragment.newInstance(
                            43,
                            boardArticleUrl,
                            false, createTabParams(2));
            ListArticleFragment boutiqueFragment = ListArticleFragment.newInstance(
                            43,
                            boardArticleUrl,
                            false, createTabParams(3));

            liveFragment.setIsLazyLoad(true);
            memberFragment.setIsLazyLoad(true);
            boutiqueFragment.setIsLazyLoad(true);

            // Pages run latest, boutique, members, so page 1 sends tab 3 and page 2 sends tab 2,
            // in line with tabTitles.
            Collections.addAll(fragments, liveFragment, boutiqueFragment, memberFragment);
            pagerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds a one-entry parameter map, for example type 2 gives {"tab": "2"}.
     */
    private HashMap createTabParams(int type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tab", String.valueOf(type));
        return params;
    }

    private TabTopIndicator.OnTabSelectListener tabListener
            = new TabTopIndicator.OnTabSelectListener() {
        @Override
        public void onTabSelected(int position) {
            // Both the strip and the pager are moved so that the highlighted tab and the shown
            // page agree.
            tabIndicator.moveToTab(position);
            viewPager.setCurrentItem(position);
        }
    };

    public void setBlurCover(String url) {
        blurCover.setBlurRadius(40);
        blurCover.loadUri(url);
    }

}
