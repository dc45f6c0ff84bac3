/*
 * Builds the purchase home page: a pull-to-refresh list fed by an IndexPresenter, a city label
 * with a drop-down city picker, and an empty-state view for failed loads. onCreate creates the
 * presenter and registers dataCallback, onViewCreated resolves the location and wires the views,
 * and onActivityCreated attaches the adapter, so these steps depend on running in that order. A
 * pull-to-refresh asks the presenter for the index, and the presenter's callbacks stop the loading
 * indicators or show errors. Picking a city hides the panel, stores the choice, then returns the
 * list to the top and refreshes it.
 */
package com.velderex.beauteous.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.adapter.LayoutListAdapter;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.BlockItemClickHandler;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.presenter.IndexPresenter;
import com.velderex.beauteous.response.NearAgentObject;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.AnimatorEndListener;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

public class PurchaseFragment extends CompatFragment {
    /**
     * Dimming layer shown behind the city panel; taps on it go to ActiveFragmentClickListener.
     */
    View overlayView;
    TextView cityText;
    View arrowView;
    /**
     * City drop-down, non-null only while shown; hideCityPanel clears it, so the next open builds
     * a new instance.
     */
    DropSelectFragment2 cityPanel;

    XListView listView;
    LayoutListAdapter adapter;
    NoDataTipView noDataView;
    private View footerView;

    /**
     * True while the city panel is open; onBackPressed uses it to close the panel instead of
     * leaving the page.
     */
    boolean expanded = false;
    IndexPresenter cityDataManager;
    private BlockItemClickHandler blockController;

    /**
     * Currently chosen city in value1 and province in value2, seeded from the presenter in
     * onViewCreated and replaced on each selection.
     */
    ListInfoItem selectedItem = new ListInfoItem();

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter outlives view re-creation, so it is built from the presenter only once and
        // reattached to each new list view.
        if (adapter == null) {
            adapter = cityDataManager.createAdapter(mActivity);
        }
        adapter.setClickListener(itemClickListener);
        listView.setAdapter(adapter);
        cityText.setText(cityDataManager.getDisplayLocation());
        scrollListToTop();
    }

    @Override
    public boolean onBackPressed() {
        // While the city panel is open, Back closes it and returns false instead of passing to the
        // base class.
        if (expanded) {
            hideCityPanel();
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created only once, with the application context, but the listener is
        // registered on every onCreate so that callbacks reach this instance.
        if (cityDataManager == null) {
            cityDataManager = new IndexPresenter(mActivity.getApplicationContext());
        }
        this.blockController = new BlockItemClickHandler(this.mActivity);
        cityDataManager.setListener(dataCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout parameters of the layout's root are not
        // applied.
        return inflater.inflate(R.layout.fragment_purchase_new, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is paused here and restarted in onResume; the adapter may still be null
        // before onActivityCreated has run.
        if (adapter != null) {
            adapter.setAutoScroll(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.setAutoScroll(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        footerView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resolves the location first; the city and province read next seed selectedItem.
        cityDataManager.resolveLocation();
        selectedItem.setValue1(cityDataManager.getCity());
        selectedItem.setValue2(cityDataManager.getProvince());

        View padding = view.findViewById(R.id.padding);
        ViewGroup.LayoutParams lp = padding.getLayoutParams();
        if (lp != null) {
            // The spacer takes the status bar height when isLollipop is set and zero otherwise; a
            // status bar height of 24 gives a spacer height of 24.
            boolean atLPlus = isLollipop;
            int statusBarSize = atLPlus ? SystemUtils2.getStatusBarHeight() : 0;
            lp.height = statusBarSize;
        }

        noDataView = (NoDataTipView) view.findViewById(R.id.noDataView);
        noDataView.setOnClickListener(new NoDataClickListener(this));

        listView = (XListView) view.findViewById(R.id.list_content);
        listView.setRefreshListener(refreshListener);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setFadingEdgeLength(0);
        // The list is set up for refresh only: footer disabled, load-more finished and marked as
        // having no more data.
        listView.setFooterDisabled(true);
        listView.setLoadMoreFinished(true);
        listView.setNoMoreData();
        listView.setOnScrollListener(new ListScrollListener(this));
        // footerView is cleared in onDestroyView, so the footer is inflated and added once per
        // list view.
        if (footerView == null) {
            footerView = LayoutInflater.from(mActivity).inflate(R.layout.item_footview_20dp, null, false);
            listView.addFooterView(footerView, null, false);
        }

        overlayView = view.findViewById(R.id.overlayView);
        overlayView.setOnClickListener(new ActiveFragmentClickListener(this));

        cityText = (TextView) view.findViewById(R.id.text_left_word);

        arrowView = view.findViewById(R.id.image_arrow);
        View selectCity = view.findViewById(R.id.select_city);
        selectCity.setOnClickListener(new SelectCityClickListener(this));
        View imgWxService = view.findViewById(R.id.imgWxService);
        imgWxService.setOnClickListener(new WxServiceClickListener(this));
    }

    public void refreshCityText() {
        // Updates the label and restarts the list only when the displayed location differs from a
        // freshly resolved one; resolveLocation runs on every check.
        if (!cityDataManager.getDisplayLocation()
                            .equals(cityDataManager.resolveLocation())) {
            cityText.setText(cityDataManager.getDisplayLocation());
            if (listView != null) {
                listView.setSelection(0);
                // The selection is moved to the top first, and the refresh is posted so that it
                // runs after that change.
                listView.post(new ListScrollRunnable(this));
            }
        }
    }

    protected void hideCityPanel() {
        // When callback is set, it is notified through onTabsCleared before the fade-out starts.
        if (callback != null) {
            callback.onTabsCleared();
        }
        // Fades the overlay to transparent over 250 ms and hides it only when the fade ends, so it
        // stays on screen during the animation.
        overlayView.animate()
               .alpha(0).setDuration(250)
               .setListener(new AnimatorEndListener() {
                   @Override
                   public void onAnimationEnd(Animator animation) {
                       overlayView.setVisibility(View.INVISIBLE);
                   }
               });
        expanded = false;
        // Dismissing and dropping the panel makes the next showCityPanel build a fresh one from
        // the lists it is given.
        if (cityPanel != null) {
            cityPanel.dismiss();
            cityPanel = null;
        }
        // Turns the arrow back to 0 degrees, undoing the 180-degree turn from showCityPanel.
        arrowView.animate().rotation(0);
    }

    protected void resetListAfterCityChange() {
        // Makes the list visible and posts the refresh so that it runs after the caller's
        // setSelection(0).
        listView.setVisibility(View.VISIBLE);
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.refreshNow();
            }
        });
    }

    public void scrollListToTop() {
        if (listView != null) {
            listView.setSelection(0);
            listView.post(new ListScrollRunnable(this));
        }
    }

    protected void stopListLoading() {
        if (listView != null) {
            // Stops both the load-more and the refresh indicators; does nothing before the list
            // view exists.
            listView.stopLoadMore();
            listView.stopRefresh();
        }
    }

    protected void showLoadError(boolean isNetworkError, String errorMessge) {
        // Errors that arrive while the fragment is being removed are dropped.
        if (isRemoving()) {
            return;
        }

        // A network error gets the network tip, another error with no text gets the
        // error_has_not_network tip, and any other error shows the given message.
        if (isNetworkError) {
            showTip(R.string.error_network_exception);
        } else if (TextUtils.isEmpty(errorMessge)) {
            showTip(R.string.error_has_not_network);
        } else {
            showTip(errorMessge);
        }

        stopListLoading();
        // The empty-state view, type 2, appears only when the presenter's carousel is empty;
        // otherwise the current content stays on screen.
        if (cityDataManager.isCarouselEmpty()) {
            noDataView.showWithType(2);
        }
    }

    /**
     * Receives presenter results: errors go to showLoadError, data changes stop the loading
     * indicators, and loaded near agents redraw the adapter.
     */
    private IndexPresenter.LoadListener dataCallback = new IndexPresenter.LoadListener() {

        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadError(boolean clientError, String errorMessage) {
            showLoadError(clientError, errorMessage);
        }

        @Override
        public Boolean isBusy() {
            // Reports the fragment as busy while it is being removed.
            return isRemoving();
        }

        @Override
        public void onNearAgentsLoaded() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onContentRefreshed() {
            if (null != listView) {
                // A content refresh marks the list as having no more data.
                listView.setNoMoreData();
            }
        }

        @Override
        public void onDataChanged() {
            stopListLoading();
        }
    };

    /**
     * Pull-to-refresh requests the index again; load-more calls the presenter's onRelease.
     */
    XListView.XListViewRefreshListener refreshListener =
            new XListView.XListViewRefreshListener() {

                @Override
                public void onLoadMore() {
                    cityDataManager.onRelease();
                }

                @Override
                public void onRefresh() {
                    cityDataManager.requestIndex();
                }
            };

    protected void showCityPanel(ListInfoItem hot,
            ArrayList<ListInfoItem> cities) {
        // When callback is set, it is notified through onTabAttached before the panel opens.
        if (callback != null) {
            callback.onTabAttached();
        }

        // The overlay becomes visible at alpha 0 when the animation starts and fades to 1 over 250
        // ms.
        overlayView.animate().alpha(1).setDuration(250)
                   .setListener(new AnimatorEndListener() {
                       @Override
                       public void onAnimationStart(Animator animation) {
                           overlayView.setVisibility(View.VISIBLE);
                           overlayView.setAlpha(0);
                       }
                   });
        arrowView.animate().rotation(180f);
        expanded = true;
        // A panel is built only when none exists, with select type 2 and the given hot item and
        // cities; an existing panel is reused with the lists it already has.
        if (cityPanel == null) {
            cityPanel = DropSelectFragment2.newInstance(2, hot, cities);
            cityPanel.selectListener = new CityChangeListener(2);
        }
        // commitAllowingStateLoss lets the add go through even after the state has been saved, at
        // the cost of losing it if that state is restored.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.dialog_in_down,
                        R.anim.dialog_out_down)
                .add(R.id.content_panel, cityPanel).commitAllowingStateLoss();
    }

    /**
     * Reacts to the city panel. A selection closes the panel, applies and saves the city, then
     * returns the list to the top and refreshes it; closing only hides the panel.
     */
    class CityChangeListener implements DropSelectFragment2.SelectListener {
        CityChangeListener(int selectType) {
        }

        @Override
        public void onSelect(ArrayList<ListInfoItem> list, ListInfoItem cur) {
            AnalyticsHelper.trackEvent(mActivity, "mgou_changeCity");
            hideCityPanel();
            applySelectedItem(cur);

            if (null != cityDataManager) {
                cityDataManager.saveLocation(cur);
            }
            listView.setSelection(0);
            resetListAfterCityChange();
        }

        @Override
        public void onClose() {
            hideCityPanel();
        }
    }

    private void applySelectedItem(ListInfoItem cur) {
        // A null choice, or a missing presenter, leaves the current city as it is; otherwise
        // selectedItem, the label and the presenter's display location all take the new city name
        // from value1.
        if (cur != null && cityDataManager != null) {
            selectedItem.value1 = cur.value1;
            selectedItem.value2 = cur.value2;
            cityText.setText(cur.value1);
            cityDataManager.setDisplayLocation(cur.value1);
        }
    }

    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.PurchaseFragment";
    }

    /**
     * Dispatches adapter clicks by the ActionTag's action type. Most types record an analytics
     * event and pass a BlockItemObject to blockController, and they skip both when the tag's value
     * is null.
     */
    private SafeClickListener itemClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            ActionTag actionTag = (ActionTag) view.getTag();
            int actionType = actionTag.getmActionType();
            switch (actionType) {
                case 11:
                    BlockItemObject item11 = (BlockItemObject) actionTag.getValue();
                    if (item11 != null) {
                        AnalyticsHelper.trackEvent(mActivity, "mgou_turn");
                        blockController.handleBlockItem(item11);
                    }
                    break;
                case 12:
                    BlockItemObject item12 = (BlockItemObject) actionTag.getValue();
                    if (item12 != null) {
                        AnalyticsHelper.trackEvent(mActivity, "mgou_special");
                        blockController.handleBlockItem(item12);
                    }
                    break;
                // Type 13, like 15, 18 and 19, opens a fixed screen without reading the tag's
                // value; 18 does so without recording an event.
                case 13:
                    AnalyticsHelper.trackEvent(mActivity, "mgou_specialMore");
                    ECForwardController.toTopicListActivity(mActivity);
                    break;
                case 14:
                    BlockItemObject item14 = (BlockItemObject) actionTag.getValue();
                    if (item14 != null) {
                        AnalyticsHelper.trackEvent(mActivity, "mgou_gx");
                        blockController.handleBlockItem(item14);
                    }
                    break;
                case 15:
                    AnalyticsHelper.trackEvent(mActivity, "mgou_allMeigou");
                    DeepLinkRouter.openSearchCommodity(mActivity, null);
                    break;
                case 16:
                    BlockItemObject item16 = (BlockItemObject) actionTag.getValue();
                    if (item16 != null) {
                        AnalyticsHelper.trackEvent(mActivity, "mgou_djsearch");
                        blockController.handleBlockItem(item16);
                    }
                    break;
                case 17:
                    BlockItemObject item17 = (BlockItemObject) actionTag.getValue();
                    if (item17 != null) {
                        AnalyticsHelper.trackEvent(mActivity, "mgou_lamu");
                        blockController.handleBlockItem(item17);
                    }
                    break;
                case 18:
                    DeepLinkRouter.openSearchCommodity(mActivity, null);
                    break;
                case 19:
                    AnalyticsHelper.trackEvent(mActivity, "mgou_locationMore");
                    DeepLinkRouter.openFindDoctor(mActivity, false);
                    break;
                case 100:
                    // toggles the expanded state stored in the tag
                    actionTag.setValue(!(Boolean) actionTag.getValue());
                    // The redraw lets rows pick up the flipped flag; the tag's value must hold a
                    // Boolean for the cast above to work.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 101:
                    CommodityObject obj2 = (CommodityObject) actionTag.getValue();
                    if (obj2 != null) {
                        AnalyticsHelper.trackEvent(mActivity, "mgou_guess");
                        // The commodity detail screen is opened by the stock id.
                        long modelId = obj2.getStockId();
                        ECForwardController.toCommodityDetail(mActivity, modelId);
                    }
                    break;
                case 102:
                    NearAgentObject obj = (NearAgentObject) actionTag.getValue();
                    if (obj != null) {
                        AnalyticsHelper.trackEvent(mActivity, "mgou_location");
                        HospitalPageObject hospital = obj.getHospital();
                        // The hospital is opened as a user page: a UserInfoObject of type 2 whose
                        // user id is the hospital id.
                        UserInfoObject mUserInfo = new UserInfoObject();
                        mUserInfo.setType(2);
                        mUserInfo.setUserid(hospital.getHospitalId());
                        DeepLinkRouter.openUserPage(mActivity, mUserInfo);
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
