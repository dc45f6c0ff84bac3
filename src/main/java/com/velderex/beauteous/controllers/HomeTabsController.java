/*
 * Drives the bottom tab bar of the home screen. The constructor walks the child views of a
 * container, tags each with its index, and collects parallel lists of title, icon, hint and
 * indicator views. If a remote tab configuration loaded through AppHelper is active, the
 * constructor also applies its titles and locally stored icon files. selectTab then marks one tab
 * as checked and swaps colours, icons and indicators for every tab. refreshHint controls the badge
 * on the last tab, showing either a message count or an update marker.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.velderex.beauteous.datamodels.AppUpdateObject;
import com.velderex.beauteous.datamodels.HomeTabInfoObject;
import com.velderex.beauteous.datamodels.HomeTabsObject;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.views.PageTabCallback;
import com.velderex.beauteous.views.TabHintView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTabsController {

    /**
     * Holds the application context, so the controller does not keep a reference to the Activity
     * that created it.
     */
    Context context;
    PageTabCallback listener;
    /**
     * The three arrays are indexed by child position and hold five entries, so a container with
     * more than five children fails at titleResIds[i]. The consult tab uses the same drawable
     * whether selected or not.
     */
    private int[] titleResIds = {R.string.home_tab_home, R.string.home_tab_community, R.string.home_tab_consult, R.string.home_tab_mall, R.string.home_tab_mine};
    private int[] inactiveIconResIds = {R.drawable.tab_home_normal, R.drawable.tab_sns_normal, R.drawable.tab_consult, R.drawable.tab_buy_normal, R.drawable.tab_mine_normal};
    private int[] activeIconResIds = {R.drawable.tab_home_selected, R.drawable.tab_sns_selected, R.drawable.tab_consult, R.drawable.tab_buy_selected, R.drawable.tab_mine_selected};

    /**
     * Loaded once in the constructor; later changes to the stored tab config are not picked up by
     * this instance.
     */
    HomeTabsObject tabsInfo;
    private List<CheckedTextView> checkedTextViews = new ArrayList<CheckedTextView>();
    private List<View> tabViews = new ArrayList<View>();
    private List<ImageView> indicatorViews = new ArrayList<ImageView>();
    private List<TabHintView> hintViews = new ArrayList<TabHintView>();
    private List<MDLDraweeView> imageViews = new ArrayList<MDLDraweeView>();
    int activeColor;
    int inactiveColor;

    public HomeTabsController(Context context, final ViewGroup tabsView) {

        this.context = context.getApplicationContext();
        tabsInfo = AppHelper.loadHomeTabs(context);
        int size = tabsView.getChildCount();
        for (int i = 0; i < size; i++) {
            final View tabLayout = tabsView.getChildAt(i);
            // The position tag is what selectTab compares against its index argument.
            tabLayout.setTag(i);
            this.tabViews.add(tabLayout);
            tabLayout.setOnClickListener(new TagClickListener(this));
            // Only ViewGroup children contribute icon, hint, title and indicator views, while
            // tabViews receives every child. selectTab reads all these lists by the same position.
            if (tabLayout instanceof ViewGroup) {
                ViewGroup tabView = (ViewGroup) tabsView.getChildAt(i);
                MDLDraweeView imageView = (MDLDraweeView) tabView.findViewById(R.id.iv_tab_icon);
                imageViews.add(imageView);

                TabHintView hintView = (TabHintView) tabView.findViewById(R.id.circle_hint_view);
                hintViews.add(hintView);
                CheckedTextView titleView = (CheckedTextView) tabView.findViewById(R.id.tv_tab_title);
                titleView.setText(titleResIds[i]);
                this.checkedTextViews.add(titleView);

                // Only the third tab (index 2) enables tap-to-retry and requests a layout;
                // loadTabImage never loads a remote icon for that index either.
                if (i == 2) {
                    imageView.setTapToRetryEnabled(true);
                    imageView.requestLayout();
                } else {
                    imageView.setTapToRetryEnabled(false);
                }

                // The constructor loads only the normal icon URL of each configured tab; the
                // selected variant is applied later by selectTab.
                if (isTabActive(tabsInfo)) {
                    HomeTabInfoObject tabInfo = null;
                    switch (i) {
                        case 0:
                            tabInfo = tabsInfo.getFirstTab();
                            break;
                        case 1:
                            tabInfo = tabsInfo.getSecondTab();
                            break;
                        case 2:
                            tabInfo = tabsInfo.getThirdTab();
                            break;
                        case 3:
                            tabInfo = tabsInfo.getFourthTab();
                            break;
                        case 4:
                            tabInfo = tabsInfo.getFifthTab();
                            break;
                    }
                    // The empty default means a tab with no config entry keeps its bundled title
                    // and image.
                    String url = "";
                    if (tabInfo != null) {
                        titleView.setText(tabInfo.getTitle());
                        url = BitmapUtil.toFileUri(AppStatisticsController.getLocalPath(this.context, tabInfo.getUrl()));
                    }
                    if (!TextUtils.isEmpty(url)) {
                        Glide.with(imageView.getContext()).load(Uri.parse(url)).into(new GlideDrawableImageViewTarget(imageView, 1));
                    }
                }
                final ImageView indicatorView = (ImageView) tabView.findViewById(R.id.iv_indicator);
                this.indicatorViews.add(indicatorView);
            }
        }
        // A count of 0 means the badge shows only the update marker, or hides when no newer
        // version is known.
        refreshHint(0);
        // The colours are resolved after refreshHint, but selectTab is the first code to read
        // them.
        this.activeColor = context.getResources().getColor(R.color.color_ff8988);
        this.inactiveColor = context.getResources().getColor(R.color.color_white);
    }

    public void setListener(PageTabCallback listener) {
        this.listener = listener;
    }

    public void selectTab(int index) {
        int size = checkedTextViews.size();
        // The loop runs over the collected title views, and tabViews is indexed by the same
        // position to read its tag.
        for (int i = 0; i < size; i++) {
            CheckedTextView textView = checkedTextViews.get(i);
            MDLDraweeView imageView = imageViews.get(i);
            if (((Integer) tabViews.get(i).getTag()) == index) {
                textView.setChecked(true);
                textView.setTextColor(activeColor);
                // Activity is re-checked on every call, so a tab set whose end time passes while
                // the app runs falls back to the bundled icons at the next selection.
                if (isTabActive(tabsInfo)) {
                    loadTabImage(imageView, i, true);
                } else {
                    imageView.loadResourceId(activeIconResIds[i]);
                }
                indicatorViews.get(i).setVisibility(View.VISIBLE);
            } else {
                textView.setChecked(false);
                textView.setTextColor(inactiveColor);
                if (isTabActive(tabsInfo)) {
                    loadTabImage(imageView, i, false);

                } else {
                    imageView.loadResourceId(inactiveIconResIds[i]);
                }
                indicatorViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    public void refreshHint(int sum) {
        int size = hintViews.size();
        // The badge lives on the last collected tab; with no ViewGroup children, size - 1 is -1
        // and get throws.
        TabHintView hintView = hintViews.get(size - 1);
        AppUpdateController controller = new AppUpdateController(context);
        AppUpdateObject updateObject = controller.getLatestUpdate();
        // A positive count takes precedence over the update marker; for example, sum 3 with a
        // newer version available shows the count 3.
        boolean isHint = (sum > 0);
        // An update counts only when its version code is strictly greater than the installed one.
        boolean hasUpdate = updateObject != null && updateObject.getVersionCode() > DeviceInfoUtils.getVersionCode(context);
        if (isHint) {
            hintView.setCount(sum);
            hintView.showTextIndicator();
        } else if (hasUpdate) {
            hintView.showImageIndicator();
        } else {
            hintView.hideIndicator();
        }
    }

    public boolean isTabActive(HomeTabsObject tabs) {
        // Seconds since the epoch, compared inclusively with the begin and end times. Example:
        // begin 100, end 200 and now 200 gives active.
        long timestamp = System.currentTimeMillis() / 1000;
        return tabs != null && tabs.getBeginTime() <= timestamp && tabs.getEndTime() >= timestamp && AppStatisticsController.getInstance(context).isValid(tabs);
    }

    // a tab icon is only loaded when the tab has both a normal and a clicked icon url
    private void loadTabImage(MDLDraweeView imageView, int index, boolean active) {
        // When the icon is skipped, the view keeps whatever image it already showed; no bundled
        // drawable is applied here.
        boolean hasUrl = true;
        boolean hasClickUrl = true;
        String url = "";
        switch (index) {
            case 0:
                HomeTabInfoObject firstTab = tabsInfo.getFirstTab();
                if (firstTab != null) {
                    hasUrl = !TextUtils.isEmpty(firstTab.getUrl());
                    // hasClickUrl implies hasUrl, so the final check reduces to both URLs being
                    // present.
                    hasClickUrl = hasUrl && !TextUtils.isEmpty(firstTab.getClickUrl());
                    // A selected tab uses the clicked icon and an unselected tab the normal icon;
                    // both URLs are mapped to a local file path before being loaded.
                    url = BitmapUtil.toFileUri(AppStatisticsController.getLocalPath(context, (active && hasClickUrl ? firstTab.getClickUrl() : firstTab.getUrl())));
                } else {
                    hasUrl = false;
                    hasClickUrl = false;
                }
                break;
            case 1:
                HomeTabInfoObject secondTab = tabsInfo.getSecondTab();
                if (secondTab != null) {
                    hasUrl = !TextUtils.isEmpty(secondTab.getUrl());
                    hasClickUrl = hasUrl && !TextUtils.isEmpty(secondTab.getClickUrl());
                    url = BitmapUtil.toFileUri(AppStatisticsController.getLocalPath(context, (active && hasClickUrl ? secondTab.getClickUrl() : secondTab.getUrl())));
                } else {
                    hasUrl = false;
                    hasClickUrl = false;
                }
                break;
            case 2:
                // Index 2 is forced to skip, so the consult tab never shows a remote icon on
                // selection.
                hasUrl = false;
                hasClickUrl = false;
                break;
            case 3:
                HomeTabInfoObject fourthTab = tabsInfo.getFourthTab();
                if (fourthTab != null) {
                    hasUrl = !TextUtils.isEmpty(fourthTab.getUrl());
                    hasClickUrl = hasUrl && !TextUtils.isEmpty(fourthTab.getClickUrl());
                    url = BitmapUtil.toFileUri(AppStatisticsController.getLocalPath(context, (active && hasClickUrl ? fourthTab.getClickUrl() : fourthTab.getUrl())));
                } else {
                    hasUrl = false;
                    hasClickUrl = false;
                }
                break;
            case 4:
                HomeTabInfoObject fifthTab = tabsInfo.getFifthTab();
                if (fifthTab != null) {
                    hasUrl = !TextUtils.isEmpty(fifthTab.getUrl());
                    hasClickUrl = hasUrl && !TextUtils.isEmpty(fifthTab.getClickUrl());
                    url = BitmapUtil.toFileUri(AppStatisticsController.getLocalPath(context, (active && hasClickUrl ? fifthTab.getClickUrl() : fifthTab.getUrl())));
                } else {
                    hasUrl = false;
                    hasClickUrl = false;
                }
                break;
        }
        if (!TextUtils.isEmpty(url) && hasUrl && hasClickUrl) {
            Glide.with(imageView.getContext()).load(Uri.parse(url)).into(new GlideDrawableImageViewTarget(imageView, 1));
        }
    }
}
