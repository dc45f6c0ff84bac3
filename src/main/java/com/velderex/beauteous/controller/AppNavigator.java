package com.velderex.beauteous.controller;

import android.content.Context;

import com.velderex.beauteous.controllers.ECForwardController;

/**
 * Shop screens that ECProxyActivity opens, one per ECProxyData action, through ECForwardController.
 */
public final class AppNavigator {

    private AppNavigator() {
    }

    /** ACTION_TO_ORDER_DETAIL. */
    public static void openOrderList(Context context, String orderId, int orderStatus, boolean fromPayResult) {
        ECForwardController.toOrderDetail(context, orderId, orderStatus, fromPayResult);
    }

    /** ACTION_TO_REFUND_DETAIL. */
    public static void openOrderDetail(Context context, String orderId) {
        ECForwardController.toRefundDetail(context, orderId);
    }

    /** ACTION_TO_SUBMIT_RETURN. */
    public static void openLogisticsDetail(Context context, String orderId) {
        ECForwardController.toSubmitReturn(context, orderId);
    }

    public static void openStock(Context context, long stockId) {
        ECForwardController.toCommodityDetail(context, stockId);
    }

    /** A commodity list from a URL: request type 0 for the home page list, 5 for the recommended one. */
    public static void openWebPage(Context context, int requestType, String url, String title) {
        ECForwardController.toListCommodity(context, requestType, url, title);
    }

    /** ACTION_TO_MY_REWARD. */
    public static void openShoppingCart(Context context) {
        ECForwardController.toMyReward(context);
    }

    public static void openGetCoupon(Context context) {
        ECForwardController.toMyCouponList(context);
    }
}
