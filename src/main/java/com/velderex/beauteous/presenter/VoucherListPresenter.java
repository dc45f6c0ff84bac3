/*
 * Reuses OrderListPresenter to list the user's vouchers. It supplies the vouchers URL, a status
 * filter for each tab, and its own task tags for each instance. It also adds copying a voucher
 * code to the clipboard, with a toast reporting the result through the VoucherView passed to
 * setView.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.utils.InputViewUtils;
import com.qiyukf.unicorn.R;

import lib.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class VoucherListPresenter extends OrderListPresenter {
    /**
     * The same object given to the base setView, kept with its VoucherView type so showToast can
     * be called.
     */
    VoucherView view3;

    public VoucherListPresenter(Context context) {
        super(context);
    }

    public void setView(VoucherView view) {
        super.setView(view);
        this.view3 = view;
    }
    
    @Override
    protected String getTaskTag() {
        // The hash code makes the tag different for each presenter, so loading tasks from two
        // voucher lists are kept apart.
        return Logger.buildTag("VoucherListPresenter:task").append(hashCode()).toString();
    }
    
    public ArrayList<OrderObject> getVouchers() {
        return getOrders();
    }

    public void copyVoucherCode(int pos){
        Context c = context;
        boolean success = false;
        // The code is copied only for a position below the list size. A larger position skips the
        // copy and falls through to the error toast.
        if (orders.size() > pos) {
            String code2 = orders.get(pos).getVoucher().getCode();
            success = InputViewUtils.copyToClipboard(c, code2);
            if (success) {
                if (view3 != null) {
                    view3.showToast(R.string.success_copy_content);
                }
            }
       }
       // Both a position out of range and a failed clipboard copy end here, with the error toast.
       if (!success) {
           if (view3 != null) {
               view3.showToast(R.string.error_copy_content);
           }
       }
    }
    
    @Override
    protected HashMap<String, String> buildQueryParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Tab 0 sends status 0, tab 1 sends status 1 and tab 2 sends status 9. Any other tab sends
        // no status filter.
        switch (tabIndex) {
        case 0:
            params.put("status", "0");
            break;
        case 1:
            params.put("status", "1");
            break;
        case 2:
            params.put("status", "9");
            break;
        }
        return params;
    }

    @Override
    protected String getRequestUrl(int pg) {
        // The page number is built into the URL, and the status filter comes from
        // buildQueryParams.
        return ApiUrls.ShopApiUrls.getMyVouchersUrl(pg);
    }

    @Override
    protected String getUpdateTaskTag() {
        return Logger.buildTag("VoucherListPresenter:taskForUpdate").append(hashCode()).toString();
    }
    /**
     * The voucher list names two of the list callbacks differently: hideNoData for showLoading and
     * notifyDataChanged for hideLoading.
     */
    public static interface VoucherView extends OrderListView {
        void showToast(int resId);

        void hideNoData();

        void notifyDataChanged();

        default void showLoading() {
            hideNoData();
        }

        default void hideLoading() {
            notifyDataChanged();
        }
    }
}
