/*
 * Builds a user's profile page. A collapsing header shows the avatar, blurred background,
 * nickname, location, level, counts and follow button, and a four-page pager below it holds that
 * user's lists. A UserProfilePresenter created in onCreate holds the user info and reports back
 * through homePageCallback. createContentView, initViews and onViewCreated then build the title
 * bar, the header and the child pages, and HeaderScrollListener animates the header as the
 * scrollable layout moves. Events from ListenerRegistry only set pending flags, which onResume
 * consumes by reloading the profile and scrolling the affected pages to the top.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.adapter.FragmentPagesAdapter;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.presenter.UserProfilePresenter;
import com.velderex.beauteous.scrollableview.ScrollCallback;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.TabTopIndicator;
import com.velderex.beauteous.views.UserPageTabTopIndicator;
import com.velderex.beauteous.views.fresco.MDLBlurDraweeView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.Collections;

public class NormalUserHomePageFragment extends ScrollableHeaderFragment {

    protected MDLBlurDraweeView blurBackground;

    protected MDLHeaderDraweeView headIcon;

    protected ImageView approveIcon;

    protected ImageView authIcon;

    protected ImageView followButton;

    protected ImageView backButton;

    protected ImageView shareButton;

    protected ImageView privacyIcon;

    protected ViewGroup tabContainer;

    protected RelativeLayout titleBarLayout;

    protected TabTopIndicator tabIndicator;

    /**
     * Header indicator that shows the per-tab counts. tabIndicator is the compact copy in the
     * title bar.
     */
    protected UserPageTabTopIndicator userTabIndicator;;

    protected ViewPager viewPager;

    protected View statusBarView;

    protected View titleBackgroundView;

    /**
     * Pager pages are created in onViewCreated and are null before then, which is why every
     * refresh path checks them.
     */
    UserPageListArticleFragment beautifyPostsFragment;

    UserPageListArticleFragment generalPostsFragment;

    UserPageUserListFragment ownArticlesFragment;

    UserPageUserListFragment likedArticlesFragment;

    /**
     * The order of pages in this list fixes which tab maps to which page.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();

    FragmentPagesAdapter pagerAdapter;

    UserProfilePresenter homePageController;

    /**
     * Pending flags are set by registry events while the page may be in the background. onResume
     * acts on them and then clears them.
     */
    boolean pendingOtherRefresh = false;

    boolean pendingBeautifyRefresh = false;

    boolean pendingProfileRefresh = false;

    /**
     * Four titles, in the same order as the pages added in onViewCreated. refreshUserInfo also
     * supplies exactly four counts.
     */
    int[] tabTitleIds = new int[]{R.string.user_page_tab_beautify_posts,
            R.string.user_page_tab_general_posts, R.string.user_page_tab_praise,
            R.string.user_page_tab_follow};

    /**
     * Both tab indicators share this listener, and a tab position indexes the pager directly.
     * Selection is ignored once the fragment is being removed or detached.
     */
    TabTopIndicator.OnTabSelectListener tabSelectListener = new TabTopIndicator.OnTabSelectListener() {
        @Override
        public void onTabSelected(int position) {
            if (isRemoving() || isDetached()) {
                return;
            }
            viewPager.setCurrentItem(position);
        }
    };

    UserProfilePresenter.ProfileView homePageCallback = new UserProfilePresenter.ProfileView() {
        @Override
        public void onFollowResult(boolean success, String errorMsg) {
            showError(success, errorMsg);
        }

        @Override
        public void onHeadSaved(String headUrl) {
            // The saved head image goes to the clip screen, whose result comes back through
            // onActivityResult.
            BaseForwardController.toClipHeadIconByFragment(NormalUserHomePageFragment.this,
                    headUrl);
        }

        @Override
        public void showHeadPreview(String headUrl) {
            if (headIcon != null) {
                headIcon.loadUri(headUrl);
            }
        }

        @Override
        public void onHeadUploaded(String headUrl) {
            // The uploaded head becomes the blurred background. The header icon itself is updated
            // by showHeadPreview.
            if (blurBackground != null) {
                blurBackground.loadUri(headUrl);
            }
        }

        @Override
        public void hideLoading() {
            closeLoading();
        }

        @Override
        public void showToast(String message) {
            showTip(message);
        }

        @Override
        public void setFollowState(boolean followed) {
            updateFollowButton(followed);
        }

        @Override
        public void onUserInfoLoaded() {
            // Re-renders the whole header once the presenter has loaded the user info.
            refreshUserInfo();
        }
    };

    ListenerRegistry.Listener refreshListener = new ListenerRegistry.Listener() {

        @Override
        public void onTimed(int time, int eventType, long param) {
            // Event type 1 marks the beautify posts page for refresh, and any other type marks the
            // general posts page.
            if (eventType == 1) {
                pendingBeautifyRefresh = true;
            } else {
                pendingOtherRefresh = true;
            }
        }

    };

    ListenerRegistry.Listener profileRefreshListener = new ListenerRegistry.Listener() {
        @Override
        public void onDuration(int delta, long duration) {
            // Any level change marks the two user list pages for refresh.
            pendingProfileRefresh = true;
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_user_head_page_slid, container, false);
        Bundle args = getArguments();
        // The status bar height is read from the arguments and defaults to 0 when the key is
        // absent. The arguments bundle itself must be set, because it is used without a null
        // check.
        int status_bar_height = args.getInt("statusBarHeight", 0);
        titleBarLayout = (RelativeLayout) rootView.findViewById(R.id.titleBarLayout);
        RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) titleBarLayout
                .getLayoutParams();
        // The title bar sits 46dp plus the status bar height below the top. For example, at
        // density 3 with a 72px status bar, the margin is 138 + 72 = 210px.
        int titleMarginTop = SystemUtils2.dpToPx(mActivity, 46) + status_bar_height;
        if (paramsTitle != null) {
            paramsTitle.topMargin = titleMarginTop;
        }
        LinearLayout.LayoutParams paramsIndicator = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The compact indicator uses the same titles and listener as the header indicator, so both
        // drive the same pager.
        tabIndicator = new TabTopIndicator(mActivity);
        tabIndicator.setOnTabSelectListener(tabSelectListener);
        tabIndicator.setTitleResIds(tabTitleIds);
        tabIndicator.setTabTextSize(14);
        titleBarLayout.addView(tabIndicator, paramsIndicator);
        // The title bar stays hidden and fully transparent until HeaderScrollListener fades it in
        // near the end of the scroll.
        titleBarLayout.setVisibility(View.INVISIBLE);
        titleBarLayout.setAlpha(0);
        viewPager = (ViewPager) rootView.findViewById(R.id.userContentViewPager);
        return rootView;
    }

    /**
     * Besides swapping the follow icon, this scrolls both user list pages to the top and clears
     * pendingProfileRefresh. A follow state update therefore also settles any pending profile
     * refresh.
     */
    protected void updateFollowButton(boolean isFollow) {
        int followResID = isFollow ? R.drawable.ic_icon_followed : R.drawable.ic_icon_follow;
        followButton.setImageResource(followResID);
        if (ownArticlesFragment != null) {
            ownArticlesFragment
                    .scrollToTop();
        }
        if (likedArticlesFragment != null) {
            likedArticlesFragment.scrollToTop();
        }
        pendingProfileRefresh = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101 and 103 both pass the returned data to the presenter as a head change,
        // and code 100 reports a saved head. A non-OK result, or any other code, does nothing
        // beyond the base handling.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                homePageController.onHeadChanged(data);
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                homePageController.notifyHeadSaved();
            }
        } else if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                homePageController.onHeadChanged(data);
            }
        }
    }

    /**
     * Maps the scroll offset to header positions, scales and alphas. Each view's Y is its start
     * offset plus scrollY plus scale times scrollY, so a negative scale makes the view travel less
     * than the scroll. Thresholds at 30%, 70% and 95% of the scroll span drive the fades.
     */
    class HeaderScrollListener implements ScrollCallback {

        /**
         * Status bar height, added into every start offset.
         */
        int topOffset;

        boolean initialized = false;

        float nickScale;

        int nickStartY;

        float locationScale;

        int locationStartY;

        float headIconScale;

        int headIconOffset;

        float approveScale;

        int approveOffset;

        float vipScale;

        int vipOffset;

        float followScale;

        int followOffset;

        int fadeInStart;

        int fadeOutStart;

        int titleFadeStart;

        HeaderScrollListener(int topOffset) {
            this.topOffset = topOffset;
        }

        @Override
        public void onScrolled(int scrollY, int dx, int dy) {
            // Until the header exists there is nothing to move.
            if (bottomContainer == null) {
                return;
            }

            // These values are computed once, on the first callback, because they read the
            // laid-out container height and the title's line height.
            if (!initialized) {
                initialized = true;
                // maxScrollY - topOffset equals the span passed to setMaxScrollY in initViews
                // whenever the laid-out height matches the measured one.
                int maxScrollY = contentContainer.getHeight()
                        - SystemUtils2.dpToPx(mActivity, 85);
                nickStartY = topOffset + SystemUtils2.dpToPx(mActivity, 131);
                nickScale = (float) (SystemUtils2.dpToPx(mActivity, 23) + topOffset
                        - titleView.getLineHeight() / 2 - nickStartY)
                        / (maxScrollY - topOffset);
                new StringBuilder().append("KForUsername : ").append(nickScale).toString();
                // The location line starts just under the nickname line and moves at the same
                // rate.
                locationStartY = topOffset + SystemUtils2.dpToPx(mActivity, 137)
                        + titleView.getLineHeight();
                locationScale = nickScale;
                headIconOffset = topOffset + SystemUtils2.dpToPx(mActivity, 46);
                // This works out to -(topOffset + 141dp) over the span. At full scroll, the icon
                // has therefore moved that much less than the scroll.
                headIconScale = (headIconOffset - (topOffset + SystemUtils2.dpToPx(mActivity, 141))
                        - headIconOffset) / (float) (maxScrollY - topOffset);
                // The approve badge starts 55dp below the head icon's start and shares its scale.
                approveOffset =
                        topOffset + SystemUtils2.dpToPx(mActivity, 46) + SystemUtils2.dpToPx(
                                mActivity, 55);
                approveScale = headIconScale;
                vipOffset = topOffset + SystemUtils2.dpToPx(mActivity, 64);
                // This reduces to -(topOffset + 121dp) over the span. The follow button shares the
                // vip start offset and scale.
                vipScale = (vipOffset - (topOffset + SystemUtils2.dpToPx(mActivity, 121)) - vipOffset)
                        / (float) (maxScrollY - topOffset);
                followOffset = vipOffset;
                followScale = vipScale;
                // Example: with a span of 1000px, the fades begin at 300, 700 and 950.
                fadeInStart = (int) ((maxScrollY - topOffset) * 0.3f);
                fadeOutStart = (int) ((maxScrollY - topOffset) * 0.7f);
                titleFadeStart = (int) ((maxScrollY - topOffset) * 0.95f);
            }

            bottomContainer.setY(scrollY);
            titleView.setY(nickStartY + scrollY + nickScale * scrollY);
            subtitleView.setY(locationStartY + scrollY + locationScale * scrollY);
            headIcon.setY(headIconOffset + scrollY + headIconScale * scrollY);
            approveIcon.setY(approveOffset + scrollY + approveScale * scrollY);
            authIcon.setY(vipOffset + scrollY + vipScale * scrollY);
            followButton.setY(followOffset + scrollY + followScale * scrollY);
            // Fades out as scrollY grows relative to the dy passed to the callback. For example,
            // scrollY 150 with dy 300 gives 0.5.
            float subAlpha = 1 - (float) scrollY / dy;
            authIcon.setAlpha(subAlpha);
            followButton.setAlpha(subAlpha);
            subtitleView.setAlpha(subAlpha);
            userTabIndicator.setTextAlpha(subAlpha);
            // to hide controls smoothly
            if (scrollY >= fadeInStart) {
                // Alpha rises from 0 at fadeInStart toward 1 as scrollY nears dy. The back button
                // fades the opposite way.
                float alpha = (float) (scrollY - fadeInStart) / (dy - fadeInStart);
                titleBackgroundView.setAlpha(alpha);
                statusBarView.setAlpha(alpha);
                privacyIcon.setAlpha(alpha);
                backButton.setAlpha(1 - alpha);
                shareButton.setAlpha(alpha);
            } else {
                // Restores the unscrolled look, so scrolling back up undoes the fade.
                backButton.setAlpha(1f);
                titleBackgroundView.setAlpha(0f);
                shareButton.setAlpha(0f);
                statusBarView.setAlpha(0f);
                privacyIcon.setAlpha(0f);
            }
            if (scrollY >= fadeOutStart) {
                // The tabs fade out while the title grows, up to 1.125 times its size when scale
                // reaches 1.
                float scale = (float) (scrollY - fadeOutStart) / (dy - fadeOutStart);
                tabContainer.setAlpha(1 - scale);
                titleView.setScaleX(1 + scale * 0.125f);
                titleView.setScaleY(1 + scale * 0.125f);
            } else {
                tabContainer.setAlpha(1f);
                titleView.setScaleX(1f);
                titleView.setScaleY(1f);
            }
            if (scrollY >= titleFadeStart) {
                // Over the last 5% of the span the title bar appears and fades in, and the
                // nickname switches from opaque white to dark grey.
                titleBarLayout.setVisibility(View.VISIBLE);
                titleBarLayout
                        .setAlpha((float) (scrollY - titleFadeStart) / (dy - titleFadeStart));
                titleView.setTextColor(0xFF383838);
            } else {
                titleBarLayout.setAlpha(0f);
                titleBarLayout.setVisibility(View.INVISIBLE);
                titleView.setTextColor(0xFFFFFFFF);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the views are built, because initViews and onViewCreated
        // read its user info.
        homePageController = new UserProfilePresenter(mActivity);
        homePageController.setView(homePageCallback);
        Bundle args = getArguments();
        if (args != null) {
            // The user arrives as the serializable "user" argument. Without arguments, setUserInfo
            // is not called here.
            UserInfoObject info = (UserInfoObject) args.getSerializable("user");
            homePageController.setUserInfo(info);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listeners that onViewCreated added, keeping them tied to the view's
        // lifetime, and then releases the presenter.
        ListenerRegistry.removeTimedListener(refreshListener);
        ListenerRegistry.removeLevelListener(profileRefreshListener);
        if (homePageController != null) {
            homePageController.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any pending flag triggers a single user info reload. After that, each flag scrolls its
        // own pages to the top and is cleared.
        if (pendingBeautifyRefresh || pendingProfileRefresh || pendingOtherRefresh) {
            if (homePageController != null) {
                homePageController.loadUserInfo();
            }
        }
        if (pendingOtherRefresh) {
            if (generalPostsFragment != null) {
                generalPostsFragment.scrollToTop();
            }
            pendingOtherRefresh = false;
        }
        if (pendingBeautifyRefresh) {
            if (beautifyPostsFragment != null) {
                beautifyPostsFragment.scrollToTop();
            }
            pendingBeautifyRefresh = false;
        }
        if (pendingProfileRefresh) {
            if (ownArticlesFragment != null) {
                ownArticlesFragment.scrollToTop();
            }
            if (likedArticlesFragment != null) {
                likedArticlesFragment.scrollToTop();
            }
            pendingProfileRefresh = false;
        }
        // The follow button state is refreshed on every resume.
        updateActionButtons();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page URLs and the user id come from the presenter, so the user info must already be set
        // at this point.
        String beautifyPostsUrl = homePageController.getHomeUrl();
        String generalPostsUrl = homePageController.getUserUrl();
        beautifyPostsFragment = UserPageListArticleFragment.newInstance(
                38, beautifyPostsUrl, false);
        generalPostsFragment = UserPageListArticleFragment.newInstance(
                37, generalPostsUrl, false);
        ownArticlesFragment = UserPageUserListFragment.newInstance(3,
                homePageController.getUserInfo().getUserid());
        likedArticlesFragment = UserPageUserListFragment.newInstance(2,
                homePageController.getUserInfo().getUserid());
        beautifyPostsFragment.setIsLazyLoad(true);
        generalPostsFragment.setIsLazyLoad(true);
        ownArticlesFragment.setIsLazyLoad(true);
        likedArticlesFragment.setIsLazyLoad(true);
        // Cleared first, so a recreated view does not append a second set of pages.
        fragments.clear();
        fragments.add(beautifyPostsFragment);
        fragments.add(generalPostsFragment);
        fragments.add(ownArticlesFragment);
        fragments.add(likedArticlesFragment);
        pagerAdapter = new FragmentPagesAdapter(getFragmentManager(), mActivity, fragments);
        viewPager.setAdapter(pagerAdapter);
        scrollableLayout.setScrollDelegate(new PagerScrollDelegate(this));
        // Registered here and removed in onDestroyView.
        ListenerRegistry.addTimedListener(refreshListener);
        ListenerRegistry.addLevelListener(profileRefreshListener);
    }

    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.NormalUserHomePageFragment";
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        // The header comes from its own layout and is measured and added to contentContainer here,
        // not inflated with the root view.
        View bottomView = inflater.inflate(R.layout.fragment_user_head_page_bottom, null);
        blurBackground = (MDLBlurDraweeView) bottomView.findViewById(R.id.background);
        blurBackground.setBlurRadius(55);
        titleView = (TextView) bottomView.findViewById(R.id.userNickName);
        subtitleView = (TextView) bottomView.findViewById(R.id.id_tv_usr_location);
        approveIcon = (ImageView) bottomView.findViewById(R.id.userApproveIcon);
        headIcon = (MDLHeaderDraweeView) bottomView.findViewById(R.id.userImage);
        headIcon.setBorder(2, -1);
        authIcon = (ImageView) bottomView.findViewById(R.id.authIcon);
        followButton = (ImageView) bottomView.findViewById(R.id.followBtn);
        // The approve badge stays invisible until refreshUserInfo finds an approve level from 1 to
        // 3.
        approveIcon.setVisibility(View.INVISIBLE);
        headIcon.setOnClickListener(new HeadImageClickListener(this));
        authIcon.setOnClickListener(new RefreshClickListener2(this));
        followButton.setOnClickListener(new FollowClickListener2(this));
        bottomContainer = (ViewGroup) bottomView.findViewById(R.id.bottom_container);
        privacyIcon = (ImageView) bottomView.findViewById(R.id.img_message);
        privacyIcon.setOnClickListener(new ViewVisibleClickListener(this));
        privacyIcon.setAlpha(0f);
        backButton = (ImageView) bottomView.findViewById(R.id.image_back_btn);
        shareButton = (ImageView) bottomView.findViewById(R.id.id_iv_share);
        backButton.setOnClickListener(new BackClickListener(this));
        shareButton.setOnClickListener(new BackClickListener2(this));
        statusBarView = bottomView.findViewById(R.id.statusBarView);
        titleBackgroundView = bottomView.findViewById(R.id.titleLayout);
        titleBackgroundView.setAlpha(0);
        statusBarView.setAlpha(0f);
        // The status bar spacer is sized to the height taken from the arguments.
        int status_bar_height = getArguments().getInt("statusBarHeight", 0);
        ViewGroup.LayoutParams titleBarParams = statusBarView.getLayoutParams();
        if (titleBarParams != null) {
            titleBarParams.height = status_bar_height;
        }
        tabContainer = (ViewGroup) bottomView.findViewById(R.id.id_rl_tab_container);
        userTabIndicator = new UserPageTabTopIndicator(mActivity);
        LinearLayout.LayoutParams paramsIndicator = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        userTabIndicator.setOnTabSelectedListener(tabSelectListener);
        userTabIndicator.setTitles(tabTitleIds);
        tabContainer.addView(userTabIndicator, paramsIndicator);
        // The header is filled before measuring, so the measured height includes the user's text.
        refreshUserInfo();
        contentContainer.addView(bottomView);
        // Measured at the exact screen width with a height spec of 0, which is unspecified, giving
        // the header's natural height.
        contentContainer.measure(View.MeasureSpec.makeMeasureSpec(mScreenPoint.x,
                View.MeasureSpec.EXACTLY), 0);
        int contentHeight = contentContainer.getMeasuredHeight();
        int topOffset = getArguments().getInt("statusBarHeight", 0);
        int onTopOffset = SystemUtils2.dpToPx(mActivity, 85);
        // For example, a 900px header, a 72px status bar and 85dp at density 3 (255px) give a max
        // scroll of 573px.
        scrollableLayout.setMaxScrollY(contentHeight - topOffset - onTopOffset);
        scrollableLayout.setScrollCallback(new HeaderScrollListener(topOffset));
        scrollableLayout.setDraggableView(tabContainer);
        FrameLayout.LayoutParams paramsPager = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The pager starts below the status bar plus the 85dp that stays on screen at full scroll.
        paramsPager.setMargins(0, topOffset + onTopOffset, 0, 0);
        viewPager.setLayoutParams(paramsPager);
        viewPager.addOnPageChangeListener(new PagerPageListener(this));
    }

    public boolean isDataReady() {
        // Returns the presenter's isHeadChanged result, or false when there is no presenter.
        if (homePageController != null) {
            return homePageController.isHeadChanged();
        }
        return false;
    }

    protected void updateActionButtons() {
        // The follow button appears only when isSelf returns false. updateFollowButton then also
        // scrolls the list pages to the top.
        if (!homePageController.isSelf()) {
            followButton.setVisibility(View.VISIBLE);
            updateFollowButton(homePageController.isFollowing());
        } else {
            followButton.setVisibility(View.INVISIBLE);
        }
    }

    protected void refreshUserInfo() {
        updateActionButtons();
        UserInfoObject user = homePageController.getUserInfo();
        String headUrl = user.getHeadUrl();
        // The background loads as a square of screen width, and the head icon loads at half the
        // screen width.
        blurBackground.setImageSize(mScreenPoint.x, mScreenPoint.x);
        blurBackground.loadUri(headUrl);
        // The auth and privacy icons show only when isNotSelfUser returns true.
        boolean isMyPage = homePageController.isNotSelfUser();
        authIcon.setVisibility(isMyPage ? View.VISIBLE : View.GONE);
        privacyIcon.setVisibility(isMyPage ? View.VISIBLE : View.GONE);
        headIcon.setImageSize(mScreenPoint.x / 2, mScreenPoint.x / 2);
        headIcon.loadUri(user.getHeadUrl());
        titleView.setText(user.getNickname());
        // Levels 1 to 3 each pick a badge. Any other value leaves the badge as it was, which is
        // invisible after initViews.
        switch (user.getApprove()) {
            case 1: {
                approveIcon.setImageResource(R.drawable.id_icon_crown);
                approveIcon.setVisibility(View.VISIBLE);
            }
                break;
            case 2: {
                approveIcon.setImageResource(R.drawable.id_icon_mdl);
                approveIcon.setVisibility(View.VISIBLE);
            }
                break;
            case 3: {
                approveIcon.setImageResource(R.drawable.id_icon_specialist);
                approveIcon.setVisibility(View.VISIBLE);
            }
                break;
            default:
                break;
        }
        // The subtitle is the joined province and city, then a full-width comma if that text is
        // non-empty, then the level text. With no city, only the level text shows.
        StringBuffer addressBuffer = new StringBuffer();
        String cityName = AppUtils.joinUnlessContained(user.getProvince(), user.getCity());
        String levelString = mActivity.getResources().getString(R.string.level_title,
                user.getLevel());
        addressBuffer.append(cityName);
        if (!TextUtils.isEmpty(cityName)) {
            addressBuffer.append("，");
        }
        addressBuffer.append(levelString);
        subtitleView.setText(addressBuffer.toString());
        // titles holds four entries in tab order, so the loop relies on the indicator having at
        // most four tabs, as set from tabTitleIds.
        final int tabCount = userTabIndicator.getTabCount();
        ArrayList<String> titles = new ArrayList<String>();
        titles.clear();
        Collections.addAll(titles,
                String.valueOf(user.getBeautifyNum()),
                String.valueOf(user.getGeneralNum()),
                String.valueOf(user.getFollowNum()),
                user.getFansNumStr());
        for (int i = 0; i < tabCount; i++) {
            userTabIndicator.setItemText(i, titles.get(i));
        }
    }

    public void goToPrivacy() {
        // Stops when requireLogin returns true or when showForbidDialogIfNeeded returns false.
        // Only otherwise does goToPrivicyActivity open, with this page's user info.
        if (AppHelper.requireLogin(mActivity,
                mActivity.getString(R.string.note_login_tip_send_privicy))) {
            return;
        }

        if (false == AppHelper.showForbidDialogIfNeeded(mActivity, R.string.forbid_doctor_privicy_msg,
                R.string.forbid_hospital_privicy_msg)) {
            return;
        }
        SNSForwardController.goToPrivicyActivity(mActivity, homePageController.getUserInfo());
    }

}
