/*
 * Lets the user pick at most one coupon from coupons2 for an order and hands the choice back to
 * another fragment. The preselected index comes from the KEY_SELECT_COUNT_ID argument. Clicks
 * toggle the selection and keep selectedIndex, the coupons' select flags and the total label in
 * step. On submit, the index is written into the arguments of the order fragment or the payment
 * fragment, chosen by the LastState argument, and Back returns to the previous screen. coupons2
 * must be assigned before the view is created, or the screen closes at once.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.CouponAdapter2;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class SelectCouponFragment extends OrderPayBaseFragment {
    ArrayList<CouponObject> coupons2;
    CouponAdapter2 couponAdapter;
    ListView listView;
    TextView totalText;
    /**
     * select item position,-1 means no item select
     */
    int selectedIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reads the preselected position; it stays -1 when the key is missing.
        if (getArguments() != null) {
            selectedIndex = getArguments().getInt(
                    "KEY_SELECT_COUNT_ID", -1);
        }
        // Without a coupon list there is nothing to show, so the screen backs out and returns no
        // view.
        if (coupons2 == null) {
            mActivity.onBackPressed();
            return null;
        }
        final View contentView = inflater.inflate(
                R.layout.fragment_select_coupon, container, false);
        listView = (ListView) contentView
                .findViewById(R.id.selectCountListView);
        totalText = (TextView) contentView.findViewById(R.id.totalMoney);
        couponAdapter = new CouponAdapter2(mActivity, coupons2);
        // An index outside the list is not applied; index 5 with 3 coupons leaves every coupon
        // unselected.
        if (selectedIndex != -1 && selectedIndex < coupons2.size()) {
            coupons2.get(selectedIndex).setIsSelect(true);
        }
        updateTotalText();
        listView.setAdapter(couponAdapter);
        listView.setOnItemClickListener(itemClickListener);
        contentView.findViewById(R.id.submit).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SelectCouponFragment selectCountFragment = SelectCouponFragment.this;
                // LastState picks the receiving fragment: 0 means the submit-order fragment and
                // any other value the pay-live fragment, while -1 or a missing key writes nothing.
                int lastState = selectCountFragment.getArguments()
                        .getInt("LastState", -1);
                if (lastState != -1) {
                    if (lastState == 0) {
                        SubmitOrderFragment dialog = (SubmitOrderFragment) selectCountFragment
                                .getFragmentManager().findFragmentByTag(
                                        "com.velderex.beauteous.fragments.SubmitOrderNewFragment");
                        // The choice is handed back by writing into that fragment's argument
                        // bundle, under the same key this screen read on entry.
                        dialog.getArguments().putInt(
                                "KEY_SELECT_COUNT_ID",
                                selectedIndex);
                    } else {
                        PayLiveFragment dialog = (PayLiveFragment) selectCountFragment
                                .getFragmentManager().findFragmentByTag(
                                        "com.velderex.beauteous.fragments.PayLiveFragment");
                        dialog.getArguments().putInt(
                                "KEY_SELECT_COUNT_ID",
                                selectedIndex);
                    }
                }
                // Back is pressed whether or not a result was written.
                mActivity.onBackPressed();
            }
        });
        return contentView;
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            // Tapping the selected coupon clears the selection; tapping another clears every flag
            // and selects only that one, so at most one coupon is selected. Selecting 0 and then
            // tapping 2 leaves only coupon 2 selected, with selectedIndex 2.
            CouponObject couponObject = coupons2.get(position);
            if (couponObject.isSelect()) {
                couponObject.setIsSelect(false);
                selectedIndex = -1;
            } else {
                for (CouponObject couponObject2 : coupons2) {
                    couponObject2.setIsSelect(false);
                }
                couponObject.setIsSelect(true);
                selectedIndex = position;
            }
            updateTotalText();
            couponAdapter.notifyDataSetChanged();
        }
    };

    protected void updateTotalText() {
        // No selection, or an index past the end of the list, shows the select_coupon_none text;
        // otherwise the label shows the coupon's cents as converted by formatCentsToYuan.
        if (selectedIndex == -1 || selectedIndex >= coupons2.size()) {
            totalText.setText(R.string.select_coupon_none);
        } else {
            CouponObject couponObject = coupons2.get(selectedIndex);
            totalText.setText(mActivity.getString(
                    R.string.select_coupon_deduct,
                    AppUtils.formatCentsToYuan(couponObject.getBillsCent())));
        }
    }

    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.SelectCouponFragment";
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }

    /**
     * The title bar has Back on the left and a help icon on the right that opens the coupon help
     * page.
     */
    @Override
    protected void setupTitleBar(ItemViewHolder headerView) {
        headerView.showLeftIcon(R.drawable.btn_back_selector);
        headerView.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                mActivity.onBackPressed();
            }
        });
        headerView.showHeaderTextRes(R.string.select_coupon_title);
        headerView.showRightIcon(R.drawable.base_explanation_black_selector);
        headerView.setRightClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                ECForwardController.toCouponHelpPageWithProxy(mActivity);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Page state 3 is reported to the listener each time this screen is shown again or
        // resumes.
        if (listener != null && !hidden) {
            listener.setPageState(3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.setPageState(3);
        }
    }
}
