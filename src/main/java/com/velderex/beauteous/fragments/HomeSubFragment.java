/*
 * Shows the home feed list under a header bar with the current area and a drop-down area filter.
 * HomeDataLoader owns the data and location. It is created in onCreate, before the view exists, so
 * onCreateView can read the city and province, and it reports back through dataCallback, which
 * drives the list, the empty view and the refresh indicators. Loads start from scrollToTop, and
 * the list's load listener forwards refresh and load-more to the loader. Choosing an area in the
 * child filter fragment closes the panel, updates the header and the loader's location, and
 * reloads from the top.
 */
package com.velderex.beauteous.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.HomeListAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.BlockItemClickHandler;
import com.velderex.beauteous.controllers.cache.CacheManager;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.MainForwardController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.EffectObject;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.presenter.HomeDataLoader;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.AnimatorEndListener;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.PageTabCallback;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class HomeSubFragment extends CompatFragment {


    /**
     * Holds the chosen area: value1 is the city shown as the header title and value2 the province.
     * It is seeded in onCreateView and overwritten by applyHeaderInfo.
     */
    ListInfoItem headerInfo = new ListInfoItem();

    //header views

    TextView headerTitle;
    ImageView arrowIcon;
    ImageView searchIcon;
    TextView searchLabel;
    ViewGroup headerLayout;
    ViewGroup headerBar;
    View topSpacer;
    /**
     * Set to the status bar height only when needsTopSpacer is true; otherwise it stays 0.
     */
    int topSpacerHeight;


    //info views
    View shadowView;
    XListView listView;
    NoDataTipView noDataView;
    /**
     * Kept across view recreation; onCreate builds it only when none exists yet.
     */
    HomeDataLoader dataManager;

    private View filterPanel;
    PageTabCallback popupView;
    /**
     * Built on the first showFilterPanel and reused until hideFilterPanel dismisses it and sets it
     * back to null, so the next opening creates a new one.
     */
    DropSelectFragment2 filterFragment;
    @SuppressWarnings("WeakerAccess")
    View overlayView;
    boolean isFilterOpen = false;

    HomeListAdapter adapter;

    /**
     * Must be set through setNeedsTopSpacer before onCreateView, the only place it is read.
     */
    boolean needsTopSpacer;

    @SuppressWarnings("WeakerAccess")
    BlockItemClickHandler blockController;

    @SuppressWarnings("WeakerAccess")
    View maskView;

    /**
     * Inflates the layout, copies the loader's resolved city and province into headerInfo, sizes
     * the optional top spacer, and wires clicks for the header, the empty view, the content layer
     * and the filter panel.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_home_sub_new, container, false);
        dataManager.resolveLocation();
        headerInfo.setValue1(dataManager.getCity());
        headerInfo.setValue2(dataManager.getProvince());
        if (needsTopSpacer) {
            topSpacerHeight = SystemUtils2.getStatusBarHeight();
            topSpacer = root.findViewById(R.id.view_top_spacer);
            ViewGroup.LayoutParams params = topSpacer.getLayoutParams();
            // Without layout params the spacer keeps the height from its layout.
            if (params != null) {
                params.height = topSpacerHeight;
            }

        }
        maskView = root.findViewById(R.id.view_mask);
        headerBar = (ViewGroup) root.findViewById(R.id.relative_header_bar);
        headerTitle = (TextView) root.findViewById(R.id.text_left_word);
        arrowIcon = (ImageView) root.findViewById(R.id.image_arrow);
        headerLayout = (ViewGroup) root.findViewById(R.id.relative_left);
        searchIcon = (ImageView) root.findViewById(R.id.image_search);
        searchLabel = (TextView) root.findViewById(R.id.text_search);
        shadowView = root.findViewById(R.id.view_bottom_shadow);

        headerLayout.setOnClickListener(new SearchEntryListener(this));
        listView = (XListView) root.findViewById(R.id.list_content);
        // Load-more is enabled but starts finished with no more data; onHasMoreChanged later
        // clears the finished flag when the loader has another page.
        listView.setLoadMoreEnabled(true);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);
        listView.setFooterDisabled(true);
        listView.setLoadMoreFinished(true);
        listView.setNoMoreData();

        noDataView = (NoDataTipView) root.findViewById(R.id.noDataView);
        noDataView.setOnClickListener(new NoDataClickListener2(this));

        overlayView = root.findViewById(R.id.layout_content_dim);
        root.findViewById(R.id.layout_content_click).setOnClickListener(new ActionClickListener(this));
        filterPanel = root.findViewById(R.id.linear_dropdown_panel);
        filterPanel.setOnClickListener(new VisibilityClickListener(this));

        return root;
    }

    /**
     * Runs after onCreate, so dataManager exists here. It sets the header title, attaches the
     * adapter and both list listeners, then starts the first load through scrollToTop.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headerTitle.setText(dataManager.getTitle());
        if (adapter == null) {
            adapter = dataManager.createAdapter();
            adapter.setClickListener(itemClickListener);
        }
        // A recreated view has a new list, which takes the adapter kept from before.
        listView.setAdapter(adapter);

        listView.setRefreshListener(scrollListener);
        listView.setOnScrollListener(new ListScrollListener2(this));
        scrollToTop();
    }

    /**
     * blockController is rebuilt on each call, but an existing dataManager is kept, and its view
     * callback is pointed at this fragment's dataCallback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blockController = new BlockItemClickHandler(mActivity);
        if (dataManager == null) {
            dataManager = new HomeDataLoader(mActivity);
        }
        dataManager.setView(dataCallback);
    }

    /**
     * Frees the shared memory cache and the adapter's block resources; the adapter is still null
     * if onActivityCreated has not run.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        CacheManager.clearMemoryCache();
        if (adapter != null) {
            adapter.releaseBlockResources();
        }
    }


    /**
     * getTitle is read before resolveLocation runs and compared with its result. When they differ,
     * the header is set from getTitle again, now read after the resolve, and the list reloads from
     * the top.
     */
    public void onTitleChanged() {
        boolean dirty = false;
        if (!dataManager.getTitle().equals(dataManager.resolveLocation())) {
            headerTitle.setText(dataManager.getTitle());
            dirty = true;
        }
        if (dirty) {
            scrollToTop();
        }


    }

    /**
     * Opens the area filter. It notifies the tab callback, switches the header to the dark style,
     * fades the panel in over 250 ms and turns the arrow 180 degrees, then adds
     * DropSelectFragment2 into the chooseArea container. commitAllowingStateLoss lets the add go
     * through even after the activity has saved its state.
     */
    protected void showFilterPanel(ListInfoItem info, ArrayList<ListInfoItem> items) {
        if (null != callback) {
            callback.onTabAttached();
        }
        isFilterOpen = true;
        overlayView.setAlpha(0);
        maskView.setAlpha(1f);
        shadowView.setAlpha(1f);
        applyDarkTextStyle();

        filterPanel.animate().alpha(1f)
                .setDuration(250).setListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                filterPanel.setVisibility(View.VISIBLE);
                filterPanel.setAlpha(0);
            }
        });

        arrowIcon.animate().rotation(180f);

        if (filterFragment == null) {
            filterFragment = DropSelectFragment2.newInstance(2, info, items);
            filterFragment.selectListener = new ItemSelectListener(2);
        }
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.dialog_in_down, R.anim.dialog_out_down)
                .add(R.id.chooseArea, filterFragment).commitAllowingStateLoss();
    }

    // Switches the header bar back to its light (white) style.
    static void applyLightTextStyle(HomeSubFragment fragment) {
        fragment.headerTitle.setTextColor(fragment.mActivity.getResources().getColor(R.color.color_white));
        fragment.arrowIcon.setImageResource(R.drawable.base_nav_icon_down_white_selector);
        fragment.headerLayout.setBackgroundResource(R.drawable.home_search_transparent_bg);
        fragment.searchIcon.setImageResource(R.drawable.nav_icon_search_white);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        fragment.searchLabel.setTextColor(-1);
    }

    /**
     * Dark style, applied while the filter panel is open: black title and arrow, the
     * purchase-search background and a grey search hint of 0xffc1c1c1.
     */
    final void applyDarkTextStyle() {
        headerTitle.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        arrowIcon.setImageResource(R.drawable.base_nav_icon_down_black_selector);
        headerLayout.setBackgroundResource(R.drawable.ec_purchase_search_bg);
        searchIcon.setImageResource(R.drawable.nav_icon_search);
        searchLabel.setTextColor(0xffc1c1c1);
    }

    /**
     * Reverses the panel part of showFilterPanel. It notifies the tab callback, fades the panel
     * out and makes it invisible when the fade ends, dismisses and drops the child fragment, and
     * turns the arrow back to 0 degrees.
     */
    protected void hideFilterPanel() {
        if (callback != null) {
            callback.onTabsCleared();
        }
        filterPanel.animate().alpha(0)
                .setDuration(250).setListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                filterPanel.setVisibility(View.INVISIBLE);

            }
        });
        isFilterOpen = false;
        if (filterFragment != null) {
            filterFragment.dismiss();
            filterFragment = null;
        }
        arrowIcon.animate().rotation(0);

    }

    /**
     * Does nothing before the list view exists. Otherwise it jumps to the first row and then
     * refreshes.
     */
    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);

            // Posting runs the refresh after the work already queued on the UI thread, once the
            // jump to row 0 has been applied.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.refreshNow();
                    lastScrollTime = System.currentTimeMillis();
                }
            });
        }
    }


    /**
     * Time in milliseconds since the epoch when scrollToTop last started a refresh; 0 until the
     * first one.
     */
    protected long lastScrollTime;

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }

    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.HomeSubFragmentNew";
    }

    /**
     * Routes taps on feed items by the ActionTag in the view's tag. Each known action type opens a
     * screen and logs an analytics event; types 101, 6, 7, 1 and 203 skip both when the tag's
     * value is null. Views without an ActionTag, and unknown types, are ignored.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            if (object == null || !(object instanceof ActionTag)) {
                return;
            }
            ActionTag tag = (ActionTag) object;
            switch (tag.getmActionType()) {
                case 2:
                {
                    String url = ApiUrls.getYmzlUrl();
                    AnalyticsHelper.trackEvent(mActivity, "index_Encyclopedia_list");
                    MainForwardController.toHomeCardList(mActivity,
                            101, -1,
                            url, mActivity.getString(R.string.home_encyclopedia_title));
                    return;
                }
                case 3:
                {
                    AnalyticsHelper.trackEvent(mActivity, "index_doctor_searchlist");
                    DeepLinkRouter.openFindDoctor(getActivity(), true);
                    return;
                }
                case 5:
                {
                    MainForwardController.toHomeCardList(mActivity,
                            100, -1,
                            null, null);
                    AnalyticsHelper.trackEvent(mActivity, "index_df");
                    return;
                }

                case 4:
                {
                    AnalyticsHelper.trackEvent(mActivity, "index_meigo_StockMore");
                    DeepLinkRouter.openSearchCommodity(mActivity, null);
                    return;
                }
                case 101:
                {

                    // Each case casts the tag's value to the type of its action, so a value of any
                    // other type throws ClassCastException.
                    CommodityObject object1 = (CommodityObject) tag.getValue();
                    if (object1 != null) {

                        AnalyticsHelper.trackEvent(mActivity, "index_meigo_Stock");

                        long mStockFrom = object1.getStockId();
                        ECForwardController.toCommodityDetail(mActivity, mStockFrom);
                    }
                    return;
                }
                case 6:
                {
                    DoctorPageObject pageObj = (DoctorPageObject) tag.getValue();

                    if (pageObj != null) {
                        AnalyticsHelper.trackEvent(mActivity, "index_doctor_detail");
                        // The user page is opened from a minimal UserInfoObject that holds only
                        // the doctor's id and type 3.
                        UserInfoObject userInfoObject = new UserInfoObject();
                        userInfoObject.setUserid(pageObj.getDoctorId());
                        userInfoObject.setType(3);
                        DeepLinkRouter.openUserPage(mActivity, userInfoObject);
                    }

                    return;
                }

                case 7:
                {
                    BlockItemObject object1 = (BlockItemObject) tag.getValue();
                    if (object1 != null) {
                        AnalyticsHelper.trackEvent(mActivity, "index_turnOne");
                        if (blockController != null) {
                            blockController.handleBlockItem(object1);
                        }
                    }
                    return;
                }

                case 0: {


                    AnalyticsHelper.trackEvent(mActivity, "index_gxmore");
                    SNSForwardController.toProductWeb(mActivity);

                    return;
                }

                case 1: {
                    EffectObject object1 = (EffectObject) tag.getValue();
                    if (object1 != null) {
                        AnalyticsHelper.trackEvent(mActivity, "index_gx");
                        BaseForwardController.toMDLWebActivity(mActivity, object1.getUrl());
                    }
                    return;
                }

                case 205: {


                    ArticleGroupObject articles = (ArticleGroupObject) tag.getValue();

                    SNSForwardController.toArticleGroupDetails(mActivity, articles.getGid());


                    AnalyticsHelper.trackEvent(mActivity, "index_Encyclopedia_one");
                    return;
                }
                case 203: {


                    TagObject object1 = (TagObject) tag.getValue();
                    if (object1 != null) {
                        AnalyticsHelper.trackEvent(mActivity, "index_df_tag");
                        SNSForwardController.toTagDetail(mActivity, object1);
                    }

                    return;
                }

                // Cases 200 and 205 open the same article-group detail screen and differ only in
                // the event they log.
                case 200: {
                    ArticleGroupObject articles = (ArticleGroupObject) tag.getValue();

                    SNSForwardController.toArticleGroupDetails(mActivity, articles.getGid());

                    AnalyticsHelper.trackEvent(mActivity, "index_dfExp");

                    return;
                }
                default:
                    break;
            }
        }

    };
    /**
     * Connects the list's pull-to-refresh to the loader's refresh and its load-more to
     * loadNextPage.
     */
    XListView.LoadListener scrollListener = new XListView.LoadListener() {

        @Override
        public void onRefresh() {
            dataManager.refresh();
        }

        @Override
        public void onLoadMore() {
            dataManager.loadNextPage();
        }
    };

    /**
     * Picks the tip: the network-exception text for a server error, otherwise the no-network text
     * when info is null or empty, else info itself. For example, (false, "") shows the no-network
     * text. It then stops both indicators and shows empty-view type 2 when the loader has no
     * articles.
     */
    protected void showLoadError(boolean isServerError, String info) {
        if (isRemoving()) {
            return;
        }
        if (isServerError) {
            showTip(R.string.error_network_exception);
        } else if (TextUtils.isEmpty(info)) {
            showTip(R.string.error_has_not_network);
        } else {
            showTip(info);
        }
        stopRefreshing();
        if (dataManager.isArticleListEmpty()) {
            noDataView.showWithType(2);
        }
    }

    /**
     * A null choice or a missing loader changes nothing; otherwise the city becomes both the
     * visible title and the loader's title.
     */
    private void applyHeaderInfo(ListInfoItem value) {
        if (value != null && dataManager != null) {


            headerInfo.value1 = value.value1;
            headerInfo.value2 = value.value2;
            headerTitle.setText(value.value1);
            dataManager.setTitle(value.value1);
        }
    }

    /**
     * Both a selection and a close hide the filter panel. A selection also applies the chosen area
     * to the header and the loader, then reloads from the top.
     */
    class ItemSelectListener implements DropSelectFragment2.SelectListener {
        ItemSelectListener(int type) {

        }


        @Override
        public void onSelect(ArrayList<ListInfoItem> arrayList, ListInfoItem item) {
            hideFilterPanel();
            applyHeaderInfo(item);
            if (dataManager != null) {
                dataManager.setLocation(item);
            }
            listView.setSelection(0);
            scrollToTop();
        }

        @Override
        public void onClose() {
            hideFilterPanel();
        }
    }

    /**
     * Returns true and does nothing while the fragment is being removed; otherwise it stops
     * load-more and refresh, if the list exists, and returns false.
     */
    public boolean stopRefreshing() {
        if (isRemoving()) {
            return true;
        }
        if (listView != null) {
            listView.stopLoadMore();
            listView.stopRefresh();
        }
        return false;
    }

    public void setPopupView(PageTabCallback popup) {
        popupView = popup;
    }

    public void setNeedsTopSpacer(boolean needsTopSpacer) {
        this.needsTopSpacer = needsTopSpacer;
    }

    /**
     * The loader's view for this fragment. onHasMoreChanged, showNoDataView, onDataChanged,
     * onNoMoreData and hideNoDataView do nothing when their view or adapter is null.
     */
    private HomeDataLoader.HomeView dataCallback = new HomeDataLoader.HomeView() {
        @Override
        public void onLoadError(boolean isServerError, String error) {
            showLoadError(isServerError, error);
        }

        @Override
        public void onHasMoreChanged(boolean b) {
            if (listView != null) {
                // The flag is inverted: b = true, meaning more data exists, gives
                // setLoadMoreFinished(false).
                listView.setLoadMoreFinished(!b);
            }
        }

        @Override
        public boolean shouldSkipLoading() {
            return false;
        }

        @Override
        public void showNoDataView(int type) {
            if (noDataView != null) {
                noDataView.showWithType(type);
            }
        }

        @Override
        public void onDataChanged() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNoMoreData() {
            if (listView != null) {
                listView.setNoMoreData();
            }
        }

        @Override
        public void onLoadFinished() {
            stopRefreshing();

        }

        @Override
        public void hideNoDataView() {
            if (noDataView != null) {
                noDataView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onLoadStarted() {

        }
    };
}
