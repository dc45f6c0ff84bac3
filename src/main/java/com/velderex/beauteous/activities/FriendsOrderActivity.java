/*
 * Shows the user's sub-order list in a ListBaseFragment and lets the user filter it by month and
 * by status through two drop-down buttons. Each button carries an ActionTag whose value is its
 * current selection. tagClickListener builds the item list and opens a SelectBaseItemFragment
 * under a fading mask. itemListener writes the chosen item back into that tag, builds year, month
 * and status request parameters from both tags and reloads the list. onOrderIdChanged receives
 * values from the list fragment, keeps the last one other than -1 in selectedDate and shows the
 * filter row once such a value is known; buildYearItems reads that value as epoch seconds to bound
 * the months it offers.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.fragments.ListBaseFragment;
import com.velderex.beauteous.fragments.SelectBaseItemFragment;
import com.velderex.beauteous.presenter.OrderListPresenter;
import com.velderex.beauteous.views.AnimatorEndListener;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class FriendsOrderActivity extends BaseActivity implements OrderListPresenter.OrderIdListener {

    private ViewGroup leftButton;
    private TextView leftText;
    private ImageView leftArrow;

    private ViewGroup rightButton;
    private TextView rightText;
    private ImageView rightArrow;
    /**
     * The filter row; onOrderIdChanged shows or hides it.
     */
    private ViewGroup leftContainer;

    private View dimmingMask;

    private ListBaseFragment listFragment;
    SelectBaseItemFragment selectFragment;

    boolean isPanelOpen = false;
    /**
     * 0 for the month filter and 1 for the status filter; it is set when a panel opens and read by
     * applySelection.
     */
    int selectedTab = 0;
    private ItemViewHolder headerBar;

    /**
     * -1 until onOrderIdChanged reports a value other than -1; buildYearItems reads it as seconds
     * since the epoch.
     */
    private long selectedDate = -1;
    private Context context;

    @Override
    public void onBackPressed() {
        if (isPanelOpen) {
            hidePanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_friends);
        // context must be set before the item setup below, which reads strings through it.
        context = FriendsOrderActivity.this;

        initHeader(findViewById(R.id.relative_header_bar));

        leftContainer = (ViewGroup) findViewById(R.id.relative_panel);
        dimmingMask = findViewById(R.id.view_dragging_mask);
        dimmingMask.setOnClickListener(new FriendsOrderClickListener(this));

        leftButton = (ViewGroup) findViewById(R.id.layout_left);
        leftText = (TextView) findViewById(R.id.text_left);
        leftArrow = (ImageView) findViewById(R.id.image_dropdown_left);

        rightButton = (ViewGroup) findViewById(R.id.layout_right);
        rightText = (TextView) findViewById(R.id.text_right);
        rightArrow = (ImageView) findViewById(R.id.image_dropdown_right);
        // The starting month selection is the "all" entry with the same text in value1 and value2,
        // so itemListener sends no year or month for it.
        ListInfoItem yearItem = new ListInfoItem();
        yearItem.isSelect = true;
        yearItem.value1 = context.getString(R.string.order_all);
        yearItem.value2 = context.getString(R.string.order_all);
        yearItem.subItems = new ArrayList<ListInfoItem>();

        // The starting status selection has id -1, which itemListener treats as no status filter;
        // its text is the label already in the layout.
        ListInfoItem statusItem = new ListInfoItem();
        statusItem.id = -1;
        statusItem.setValue1(rightText.getText().toString());

        // Action type 1 marks the month button and type 2 the status button for tagClickListener;
        // applySelection later replaces each tag's value with the newest pick.
        ActionTag actionTag1 = new ActionTag(1, -1, yearItem);
        ActionTag actionTag2 = new ActionTag(2, -1, statusItem);
        leftButton.setTag(actionTag1);
        rightButton.setTag(actionTag2);

        leftButton.setOnClickListener(tagClickListener);
        rightButton.setOnClickListener(tagClickListener);

        showListFragment();
    }

    /**
     * Fades the mask to 0 over 250 ms and hides it when the fade ends. It dismisses and drops the
     * fragment so the next open builds a new one, and it resets both arrows whichever panel was
     * open.
     */
    protected void hidePanel() {

        dimmingMask.animate().alpha(0).setDuration(250)
                .setListener(new AnimatorEndListener() {

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                        dimmingMask.setVisibility(View.INVISIBLE);
                    }
                });

        isPanelOpen = false;

        if (selectFragment != null) {
            selectFragment.dismissSelf();
            selectFragment = null;
        }

        leftArrow.animate().rotation(0);
        rightArrow.animate().rotation(0);

    }

    /**
     * Registers this activity as the fragment's OrderIdListener and passes the sub-order URL under
     * get_url_key; replace leaves a single list fragment in the container.
     */
    protected void showListFragment() {
        listFragment = new ListBaseFragment();
        listFragment.setOrderIdListener(this);

        Bundle bundle = new Bundle();
        bundle.putString("get_url_key", ApiUrls.getMySubOrdersUrl());
        listFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.container, listFragment, listFragment.getFragmentName()).commitAllowingStateLoss();
    }

    /**
     * Builds a two-level list: an "all" entry holding one "all" child, then one entry per year
     * from the year of selectedDate down to 2015, each holding its months newest first.
     * selectedDate times 1000 is read as epoch milliseconds in the device time zone; getYear
     * counts from 1900 and getMonth from 0, which is why the offsets are added.
     */
    public ArrayList<ListInfoItem> buildYearItems() {
        ArrayList<ListInfoItem> yearItems = new ArrayList<ListInfoItem>();

        ListInfoItem all = new ListInfoItem();
        all.isSelect = false;
        all.value1 = context.getString(R.string.order_all);
        all.subItems = new ArrayList<ListInfoItem>();

        ListInfoItem item = new ListInfoItem();
        item.isSelect = false;
        item.value1 = context.getString(R.string.order_all);
        item.value2 = all.value1;
        all.subItems.add(item);

        yearItems.add(all);

        Date date = new Date(selectedDate * 1000L);
        int latestYear = date.getYear() + 1900;
        int latestMonth = date.getMonth() + 1;

        // Any year before 2015 is raised to 2015, including the year produced by the starting
        // selectedDate of -1, which leaves a single year entry.
        int oldestYear = 2015;
        if (latestYear < oldestYear) {
            latestYear = oldestYear;
        }

        // Example: a selectedDate in March 2017 gives 2017 with months 3, 2 and 1, then 2016 with
        // months 12 down to 1, then 2015 with month 12 only. Each year entry uses the year as both
        // id and parentId.
        for (int i = latestYear; i > oldestYear - 1; i--) {
            ListInfoItem yearItem = new ListInfoItem();
            yearItem.isSelect = false;
            yearItem.value1 = context.getString(R.string.order_year, i);
            yearItem.id = i;
            yearItem.parentId = yearItem.id;

            yearItem.subItems = new ArrayList<ListInfoItem>();

            int maxMonth = 12;
            if (i == latestYear && latestMonth <= 12) {
                maxMonth = latestMonth;
            }

            // The oldest year offers only December, even when it is also the latest year.
            if (i == oldestYear) {
                ListInfoItem month = new ListInfoItem();
                month.isSelect = false;
                month.value1 = context.getString(R.string.order_month, 12);
                month.value2 = yearItem.value1;
                month.id = 12;
                month.parentId = yearItem.id;
                yearItem.subItems.add(month);
            } else {
                // Each month carries its number as id, the year as parentId and the year label as
                // value2; itemListener sends parentId as the year and id as the month.
                for (int j = maxMonth; j > 0; j--) {
                    ListInfoItem month = new ListInfoItem();
                    month.isSelect = false;
                    month.value1 = context.getString(R.string.order_month, j);
                    month.value2 = yearItem.value1;
                    month.id = j;
                    month.parentId = yearItem.id;
                    yearItem.subItems.add(month);
                }
            }
            yearItems.add(yearItem);
        }
        return yearItems;
    }

    /**
     * Returns "all" with id -1, followed by five statuses in display order. Their ids 2, 3, 5, 4
     * and 6 are sent unchanged as the status parameter, and -1 sends no status.
     */
    public ArrayList<ListInfoItem> buildStatusItems() {
        ArrayList<ListInfoItem> statusItems = new ArrayList<ListInfoItem>();

        ListInfoItem all = new ListInfoItem();
        all.isSelect = false;
        all.value1 = context.getString(R.string.order_status_all);
        all.id = -1;

        statusItems.add(all);

        ListInfoItem paying = new ListInfoItem();
        paying.isSelect = false;
        paying.value1 = context.getString(R.string.order_status_paying);
        paying.id = 2;
        statusItems.add(paying);

        ListInfoItem accepted = new ListInfoItem();
        accepted.isSelect = false;
        accepted.value1 = context.getString(R.string.order_status_accepted);
        accepted.id = 3;
        statusItems.add(accepted);

        ListInfoItem completed = new ListInfoItem();
        completed.isSelect = false;
        completed.value1 = context.getString(R.string.order_status_completed);
        completed.id = 5;
        statusItems.add(completed);

        ListInfoItem closed = new ListInfoItem();
        closed.isSelect = false;
        closed.value1 = context.getString(R.string.order_status_closed);
        closed.id = 4;
        statusItems.add(closed);

        ListInfoItem timeout = new ListInfoItem();
        timeout.isSelect = false;
        timeout.value1 = context.getString(R.string.order_status_timeout);
        timeout.id = 6;
        statusItems.add(timeout);
        return statusItems;
    }

    /**
     * The back icon goes through onBackPressed, so it closes an open panel first; a tap anywhere
     * else on the header only closes the panel.
     */
    protected void initHeader(View view) {

        headerBar = new ItemViewHolder(view);
        String title = getString(R.string.my_order);
        headerBar.showHeaderText(title);
        headerBar.showLeftIcon(R.drawable.btn_back_selector);
        headerBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPanelOpen) {
                    hidePanel();
                }
            }
        });
    }

    SelectBaseItemFragment.SelectItemListener itemListener = new SelectBaseItemFragment.SelectItemListener() {
        @Override
        public void onItemSelected(ListInfoItem item) {
            hidePanel();
            applySelection(item);
            item.setSelect(true);
            if (listFragment != null) {
                HashMap<String, String> requestParamsMap = new HashMap<String, String>();
                ActionTag tag = (ActionTag) leftButton.getTag();
                if (tag != null) {
                    ListInfoItem subItem = (ListInfoItem) tag.getValue();
                    // The month filter is skipped when its text equals order_all; otherwise the
                    // year comes from parentId and the month from id, so March 2017 sends year
                    // 2017 and month 3.
                    if (!subItem.getValue1().equals(context.getString(R.string.order_all))) {
                        requestParamsMap.put("year", String.valueOf(subItem.parentId));
                        requestParamsMap.put("month", String.valueOf(subItem.id));
                    }
                }

                tag = (ActionTag) rightButton.getTag();
                if (tag != null) {
                    ListInfoItem rightItem = (ListInfoItem) tag.getValue();
                    // A status id of -1 means "all", so no status key is sent.
                    if (rightItem.id != -1) {
                        requestParamsMap.put("status", String.valueOf(rightItem.id));
                    }
                }

                // The parameters are set before reloadList so that the reload uses them.
                listFragment.setRequestParams(requestParamsMap);
                listFragment.reloadList();
            }
        }

        @Override
        public void onClose() {
            hidePanel();
        }
    };

    private SafeClickListener tagClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            Object tag = v.getTag();
            if (tag != null && tag instanceof ActionTag) {
                ActionTag action = (ActionTag) tag;
                ListInfoItem item = (ListInfoItem) action.getValue();
                ImageView arrowView = null;
                ArrayList<ListInfoItem> items = null;
                int type = 0;
                // Type 1 opens the month panel as type 1 with year items; type 2 opens the status
                // panel as type 0. The lists are rebuilt on every click, so the years follow the
                // current selectedDate.
                switch (action.getmActionType()) {
                    case 1:
                        selectedTab = 0;
                        type = 1;
                        items = buildYearItems();
                        arrowView = leftArrow;
                        break;
                    case 2:
                        selectedTab = 1;
                        items = buildStatusItems();
                        arrowView = rightArrow;
                        break;

                    default:
                        break;
                }
                // While a panel is open, a click on either button only closes it.
                if (isPanelOpen) hidePanel();
                else {
                    showSelectPanel(type, item, items);
                    arrowView.animate().rotation(180);
                }
            }
        }
    };

    /**
     * Fades the mask in from alpha 0 over 250 ms. A fragment is created only when selectFragment
     * is null; hidePanel sets it to null, so each open after a close gets a new fragment with the
     * given type, default item and list.
     */
    protected void showSelectPanel(int type, ListInfoItem defaultItem,
                                   ArrayList<ListInfoItem> infoItems) {
        dimmingMask.animate().alpha(1).setDuration(250)
                .setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationStart(Animator arg0) {
                        dimmingMask.setVisibility(View.VISIBLE);
                        dimmingMask.setAlpha(0);
                    }
                });
        isPanelOpen = true;
        if (selectFragment == null) {
            selectFragment = new SelectBaseItemFragment();
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putInt("key_select_item_type", type);
            fragmentArgs.putSerializable("key_default_item_info", defaultItem);
            fragmentArgs.putSerializable("key_list_infoitems", infoItems);
            selectFragment.setArguments(fragmentArgs);
            selectFragment.setItemListener(itemListener);
        }

        // add, unlike replace, places the panel over whatever is already in chooseArea; the panel
        // is removed through dismissSelf in hidePanel.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.dialog_in_down, R.anim.dialog_out_down)
                .add(R.id.chooseArea, selectFragment, selectFragment.getFragmentName())
                .commitAllowingStateLoss();
    }

    private void applySelection(ListInfoItem item) {
        // Null items are ignored. For the month button the label joins value2 and value1, leaving
        // out empty parts and a value1 equal to value2. A month pick therefore shows the year
        // label followed by the month label, and "all" appears once. The item then becomes the
        // tag's value, which makes it the next default and feeds the request parameters.
        if (item == null) return;

        switch (selectedTab) {
            case 0:
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(item.value2)) {
                    sb.append(item.value2);
                }
                if (!TextUtils.isEmpty(item.value1) && !item.value1.equals(item.value2)) {
                    sb.append(item.value1);
                }
                leftText.setText(sb);
                ((ActionTag) leftButton.getTag()).setValue(item);
                break;
            case 1:
                rightText.setText(item.value1);
                ((ActionTag) rightButton.getTag()).setValue(item);
                break;
        }
    }

    @Override
    public void onOrderIdChanged(long orderId) {
        // Visibility is decided before selectedDate is updated, so the row and footer line stay
        // hidden only while the new value and every earlier one are -1. A value other than -1
        // stays in selectedDate, so a later -1 keeps the row visible.
        leftContainer.setVisibility(orderId == -1 && selectedDate == -1 ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.view_refresh_footer_line1).
                setVisibility(orderId == -1 && selectedDate == -1 ? View.INVISIBLE : View.VISIBLE);
        if (orderId != -1) {
            selectedDate = orderId;
        }
    }
}
