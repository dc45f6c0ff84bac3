/*
 * Hosts a tabbed list screen that shows either an order list or a voucher list, chosen by the
 * intent's list-type extra: 0 for orders, 1 for vouchers, and any other value closes the activity.
 * onCreate reads that type and the saved tab index, registers a listener with ListenerRegistry,
 * and then initViews wires the header bar and builds the matching tabs and fragment. The selected
 * tab index is shared state: tab clicks update it, the save and restore callbacks carry it across
 * recreation, and it seeds the fragment arguments. The registered listener only raises
 * needsRefresh, and onResume consumes that flag by scrolling the active list to the top and
 * refreshing it.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.fragments.OrderListFragment;
import com.velderex.beauteous.fragments.SelectBaseItemFragment;
import com.velderex.beauteous.fragments.VoucherListFragment;
import com.velderex.beauteous.views.AnimatorEndListener;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.TabTopIndicator;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class OrderListTabActivity extends BaseActivity {

    ViewGroup container;

    TabTopIndicator tabIndicator;
    ItemViewHolder headerBar;
    ImageView arrowImage;
    View overlayView;

    OrderListFragment orderFragment;
    VoucherListFragment voucherFragment;
    SelectBaseItemFragment popupFragment;
    ArrayList<ListInfoItem> listItems = new ArrayList<ListInfoItem>();


    /**
     * Index of the selected tab, which is kept across recreation under the "index" key and copied
     * into the fragment arguments.
     */
    int selectedIndex = 0;
    /**
     * 0 shows orders and 1 shows vouchers; the same value decides which fragment the double tap
     * and resume handlers act on.
     */
    int listType = 0;
    /**
     * Given to an existing order fragment as KEY_ORDER_TYPE; nothing in this class changes it from
     * -1.
     */
    int orderType = -1;

    /**
     * Set by refreshListener and cleared in onResume, so several events before one resume cause a
     * single refresh.
     */
    boolean needsRefresh = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, so the order list is the default.
        listType = getIntent().getIntExtra("KEY_LIST_TYPE", 0);
        // The saved index is read before initViews, so moveToTab and the fragment arguments start
        // on the tab the user last had.
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("index");
        }
        if (getIntent().getBooleanExtra("fromPay", false)){
        	showToast(R.string.pay_done_tip);
        }
        // Registered before the views exist and removed again in onDestroy, so the registry does
        // not keep calling into a destroyed activity.
        ListenerRegistry.addTextListener(refreshListener);
        setContentView(R.layout.activity_order_list);
        initViews(listType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeTextListener(refreshListener);
    }

    protected void initViews(int listType) {
        tabIndicator = (TabTopIndicator) findViewById(R.id.tab_basicswitcher);
        headerBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        headerBar.showLeftIcon(R.drawable.btn_back_selector);
        headerBar.hideDivider();
        headerBar.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
        headerBar.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                // A double tap on the header scrolls only the fragment that matches listType, and
                // does nothing while that fragment is still null.
                if(listType == 0 && orderFragment != null) {
                    orderFragment.scrollToTop();
                } else if(listType == 1 && voucherFragment != null) {
                    voucherFragment.scrollToTop();
                }
            }
        });

        container = (ViewGroup) findViewById(R.id.layoutTab);
        arrowImage = (ImageView) findViewById(R.id.image_arrow);
        overlayView = findViewById(R.id.dim_view);
        initListItems();

        // Tapping the dim overlay closes the popup, but only while a popup fragment is showing.
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupFragment != null && popupFragment.isVisible()) {
                    hidePopup();
                }
            }
        });
        ListInfoItem item = new ListInfoItem();
        item.id = -1;
        item.setValue1(getString(R.string.order_filter_all));
        // Any listType other than 0 or 1 ends the activity without adding a fragment.
        if(listType == 0) {
            setupOrderTabs();
        } else if(listType == 1) {
            // The voucher screen hides the arrow image.
            arrowImage.setVisibility(View.INVISIBLE);
            setupVoucherTabs();
        } else {
            finish();
        }
    }

    /**
     * Appends three filter entries with ids -1 (all), 0 (consume) and 1 (refund), each unselected;
     * the list is not cleared first, so each call adds three more entries.
     */
    public void initListItems() {
        String subTile1 = getString(R.string.order_filter_all);
        ListInfoItem favorItem = new ListInfoItem();
        favorItem.isSelect = false;
        favorItem.value1 = subTile1;
        favorItem.id = -1;
        listItems.add(favorItem);


        String subTile2 = getString(R.string.order_filter_consume);
        ListInfoItem billItem = new ListInfoItem();
        billItem.isSelect = false;
        billItem.value1 = subTile2;
        billItem.id = 0;
        listItems.add(billItem);


        String subTile3 = getString(R.string.order_filter_refund);
        ListInfoItem refundItem = new ListInfoItem();
        refundItem.isSelect = false;
        refundItem.value1 = subTile3;
        refundItem.id = 1;
        listItems.add(refundItem);
    }

    protected void setupOrderTabs() {
        headerBar.showHeaderTextRes(R.string.my_order_list_title);

        // Tab titles come from a string array resource, so the number of tabs follows that array.
        String[] tabs = getResources().getStringArray(R.array.order_list_category);
        ArrayList<String> tabList = new ArrayList<String>();
        for(String tab : tabs) {
            tabList.add(tab);
        }
        tabIndicator.setTitles(tabList);
        tabIndicator.setOnTabSelectListener(new TabTopIndicator.OnTabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                // Storing the index lets onSaveInstanceState keep it and lets a recreated fragment
                // start on the same tab.
                selectedIndex = index;
                if(orderFragment != null) {
                    orderFragment.reloadOrders(index);
                }
            }
        });
        // Moves the indicator to the restored index before the fragment is found or created, so
        // the indicator and the fragment arguments agree.
        tabIndicator.moveToTab(selectedIndex);


        FragmentManager fragmentManager = getSupportFragmentManager();

        String tag = OrderListFragment.getFragmentTag();
        // After recreation the fragment manager may already hold the fragment under this tag, and
        // reusing it avoids stacking a second copy in the container.
        orderFragment = (OrderListFragment) fragmentManager.findFragmentByTag(tag);
        if(orderFragment == null) {
            orderFragment = new OrderListFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("KEY_ORDER_STATE_TYPE", selectedIndex);
            orderFragment.setArguments(arguments);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            String fragTag = OrderListFragment.getFragmentTag();
            // commitAllowingStateLoss also commits after the state has been saved, in which case
            // the change can be lost if the activity is restored later.
            ft.replace(R.id.container, orderFragment, fragTag).commitAllowingStateLoss();
        } else {
            // For a reused fragment the existing argument bundle is updated in place rather than
            // replaced, since its arguments were already set when it was created.
            orderFragment.getArguments().putInt("KEY_ORDER_TYPE", orderType);
            orderFragment.getArguments().putInt("KEY_ORDER_STATE_TYPE", selectedIndex);
            fragmentManager.beginTransaction().show(orderFragment).commitAllowingStateLoss();
        }
    }


    protected void setupVoucherTabs() {
        headerBar.showHeaderTextRes(R.string.my_voucher_list_title);
        String[] tabs = getResources().getStringArray(R.array.voucher_list_category);
        ArrayList<String> tabList = new ArrayList<String>();
        for(String tab : tabs) {
            tabList.add(tab);
        }
        tabIndicator.setTitles(tabList);
        tabIndicator.setOnTabSelectListener(new TabTopIndicator.OnTabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                selectedIndex = index;
                // Tab clicks are forwarded to the voucher fragment through selectTab, whereas the
                // order screen reloads its orders.
                if(voucherFragment != null) {
                    voucherFragment.selectTab(index);
                }
            }
        });
        tabIndicator.moveToTab(selectedIndex);


        FragmentManager fragmentManager = getSupportFragmentManager();

        String tag = VoucherListFragment.getFragmentTag();
        voucherFragment = (VoucherListFragment) fragmentManager.findFragmentByTag(tag);
        if(voucherFragment == null) {
            voucherFragment = new VoucherListFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("KEY_VOUCHER_TYPE", selectedIndex);
            voucherFragment.setArguments(arguments);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            String fragTag = VoucherListFragment.getFragmentTag();
            ft.replace(R.id.container, voucherFragment, fragTag).commitAllowingStateLoss();
        } else {
            // As on the order screen, a reused fragment gets the current index written into its
            // existing arguments and is then shown.
            voucherFragment.getArguments().putInt("KEY_VOUCHER_TYPE", selectedIndex);
            fragmentManager.beginTransaction().show(voucherFragment).commitAllowingStateLoss();
        }
    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Repeats the restore done in onCreate, so the index stays the saved one when this runs
        // after onCreate.
        selectedIndex = savedInstanceState.getInt("index");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh is delayed until the screen is visible again, so events that arrive while
        // another screen is on top cost only one reload here.
        if(needsRefresh) {
            if(listType == 0 && orderFragment != null) {
                orderFragment.scrollToTopAndRefresh();
            } else if(listType == 1 && voucherFragment != null) {
                voucherFragment.scrollToTopAndRefresh();
            }
            // The flag is cleared even if the matching fragment is null, so that refresh is
            // dropped rather than retried.
            needsRefresh = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", selectedIndex);
    }

    protected void hidePopup() {
        // The overlay fades out over 250 ms and only becomes INVISIBLE when the animation ends,
        // after which it no longer catches taps.
        overlayView.animate().alpha(0).setDuration(250)
                .setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        overlayView.setVisibility(View.INVISIBLE);
                    }
                });
        if (popupFragment != null) {
            popupFragment.dismissSelf();
            // Clearing the reference makes the overlay click handler see no popup, so a second tap
            // does not dismiss again.
            popupFragment = null;
        }
        // The arrow rotates back to 0 degrees, its resting angle.
        arrowImage.animate().rotation(0);
    }


    // Marks the list for a refresh the next time the activity resumes
    ListenerRegistry.Listener refreshListener = new ListenerRegistry.Listener() {
        @Override
        public void onText(int type, String info) {
            // The event type and text are ignored; any event sets the flag.
            needsRefresh = true;
        }
    };
}
