/*
 * Lists coupons and sends taps on their rows to other screens. The presenter built in
 * createPresenter loads the coupons, and bindAdapter attaches couponClickListener to the adapter.
 * Each tap reads an ItemPosition tag from the clicked view and looks up the coupon at that
 * position's column index. Row 2 opens the detail of the coupon's order, while rows 1 and 3 open a
 * commodity list loaded from the coupon's stock URL.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.adapter3.ItemPosition;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.CouponListPresenter;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class CouponListFragment2 extends ListBaseFragment2 {

    /**
     * Each clickable view's tag must be an ItemPosition or null. A null tag ends the click with no
     * action, and the cast below fails for any other tag type.
     */
    SafeClickListener couponClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            Object tag = v.getTag();
            ItemPosition position = (ItemPosition) tag;
            if (position == null) {
                return;
            }
            switch (position.rowIndex) {
                case 2:
                    // The presenter field is cast to CouponListPresenter, which holds because
                    // createPresenter builds that type. A null coupon at the column index is
                    // skipped.
                    CouponObject object = ((CouponListPresenter) presenter)
                            .getCoupon(position.columnIndex);
                    if (object != null) {
                        OrderObject order = object.getOrder();
                        // A coupon with no order does nothing on this row.
                        if (order != null) {
                            ECForwardController.toOrderDetail(mActivity, order.getOrderId());
                        }
                    }
                    break;
                case 1:
                    CouponObject object1 = ((CouponListPresenter) presenter)
                            .getCoupon(position.columnIndex);
                    if (object1 != null) {
                        // The list is built from a URL made from the coupon id and is titled with
                        // the coupon_usable_list string.
                        String url = ApiUrls.ShopApiUrls.getCouponStocksUrl(object1.getCouId());
                        ECForwardController.toListCommodity(mActivity,
                                4, url,
                                getString(R.string.coupon_usable_list));
                    }
                    break;
                // Same action as row 1.
                case 3:
                    CouponObject object3 = ((CouponListPresenter) presenter)
                            .getCoupon(position.columnIndex);
                    if (object3 != null) {
                        String url = ApiUrls.ShopApiUrls.getCouponStocksUrl(object3.getCouId());
                        ECForwardController.toListCommodity(mActivity,
                                4, url,
                                getString(R.string.coupon_usable_list));
                    }
                    break;
                default:
            }
        }
    };

    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new CouponListPresenter(context);
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        // Without this listener, taps on coupon rows reach no handler in this class.
        adapter.setClickListener(couponClickListener);
        // Each page loads its coupons from the top when bound, as the commodity list does.
        scrollToTop();
    }
}
