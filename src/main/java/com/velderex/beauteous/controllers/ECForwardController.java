/*
 * Static navigation helpers for the shop screens. Each method builds an explicit Intent for one
 * screen, adds the extras that screen reads, and starts it from the given Context. When that
 * Context is an Activity, most methods then call overridePendingTransition: full screens slide in
 * with move_in_right and scale_out, and ServiceDialogActivity dialogs fade. Methods that need a
 * result call startActivityForResult on the Activity; with any other Context they fall back to
 * startActivity plus FLAG_ACTIVITY_NEW_TASK. The five ServiceDialogActivity helpers are told apart
 * only by KEY_DIALOG_TYPE values 0 to 4.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velderex.beauteous.activities.CommodityDetailActivity;
import com.velderex.beauteous.activities.ConsumeTipActivity;
import com.velderex.beauteous.activities.ExchangeCouponActivity;
import com.velderex.beauteous.activities.FriendsOrderActivity;
import com.velderex.beauteous.activities.GetIncomHistoryActivity;
import com.velderex.beauteous.activities.IncomeListActivity;
import com.velderex.beauteous.activities.ListCommodityActivity;
import com.velderex.beauteous.activities.MyCouponListActivity;
import com.velderex.beauteous.activities.MyRewardActivity;
import com.velderex.beauteous.activities.OrderDetailActivity;
import com.velderex.beauteous.activities.OrderFlowActivity;
import com.velderex.beauteous.activities.OrderListTabActivity;
import com.velderex.beauteous.activities.RefundDetailActivity;
import com.velderex.beauteous.activities.ServiceDialogActivity;
import com.velderex.beauteous.activities.SubmitGetIncomeActivity;
import com.velderex.beauteous.activities.SubmitInsuranceActivity;
import com.velderex.beauteous.activities.SubmitRefundActivity;
import com.velderex.beauteous.activities.SubmitReturnActivity;
import com.velderex.beauteous.activities.TopicListActivity;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.AccountIncomeObject;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.InsuranceInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.ecommerce.FavorItemObject;
import com.velderex.beauteous.datamodels.ecommerce.HospitalPayLiveObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.PolicyProductObject;
import com.velderex.beauteous.datamodels.ecommerce.SpecialServiceObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * Every member is static, so callers never create an instance; extending BaseForwardController
 * gives direct access to toMDLWebActivity.
 */
public class ECForwardController extends BaseForwardController {

    /**
     * The type is passed through under type_from_where_key. The account object is attached only
     * when non-null, so IncomeListActivity must handle a missing account_income_obj_key extra.
     */
    public static void toAccountIncome(Context context, int type, AccountIncomeObject obj) {
        Intent intent = new Intent(context, IncomeListActivity.class);
        intent.putExtra("type_from_where_key", type);
        if(obj != null){
            intent.putExtra("account_income_obj_key",obj);
        }
        context.startActivity(intent);
        // The override has to follow startActivity and only exists on Activity, so a non-Activity
        // Context keeps the system's default transition.
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    /**
     * The id is stored as a long, so the receiving screen must read it with getLongExtra;
     * getIntExtra would miss it and return its default.
     */
    public static void toCommodityDetail(Context context, long commodityId) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("KEY_COMMODITY_ID", commodityId);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    /**
     * The list goes in through the Serializable overload of putExtra, so every ContactObject in it
     * must be serializable for the Intent to be delivered.
     */
    public static void toConsultDialog420(Context context, ArrayList<ContactObject> contacts) {
        Intent intent = new Intent(context, ServiceDialogActivity.class);
        intent.putExtra("KEY_DIALOG_TYPE", 1);
        intent.putExtra("KEY_CONSULT_MDL", contacts);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            // Request code 4370 sends the dialog's result back to this Activity's
            // onActivityResult, where the caller has to match that code.
            activity.startActivityForResult(intent, 4370);
            activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }else {
            // With no Activity there is nothing to receive a result, so the dialog opens in a new
            // task and the caller gets no callback.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The commodity travels under the plain key "commodity" rather than a KEY_ prefix, and
     * ConsumeTipActivity must read that exact key.
     */
    public static void toConsumeTip(Context context, CommodityObject commodity) {
        Intent intent = new Intent(context, ConsumeTipActivity.class);
        intent.putExtra("commodity", commodity);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    /**
     * Help pages do not open their own screen; they go through toProductMainPageWebWithProxy with
     * a URL taken from ApiUrls.ShopApiUrls.
     */
    public static void toCouponHelpPageWithProxy(Context context) {
        toProductMainPageWebWithProxy(context, ApiUrls.ShopApiUrls.getCouponHelpUrl());
    }

    public static void toExchangeCouponActivity(Context context) {
        Intent intent = new Intent(context,ExchangeCouponActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    public static void toFriendsOrder(Context context) {
        Intent intent = new Intent(context, FriendsOrderActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    public static void toGetCouponDialog(Context context) {
        Intent intent = new Intent(context, ServiceDialogActivity.class);
        intent.putExtra("KEY_DIALOG_TYPE", 3);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }
    }

    public static void toGetIncomeHistory(Context context) {
        Intent intent = new Intent(context,GetIncomHistoryActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    /**
     * Shared entry point for commodity lists; request_type, the fetch URL and the title are passed
     * through unchanged for ListCommodityActivity to interpret.
     */
    public static void toListCommodity(Context context, int request_type, String get_url, String title) {
        Intent intent = new Intent(context, ListCommodityActivity.class);
        intent.putExtra("request_type_key", request_type);
        intent.putExtra("get_url_key", get_url);
        intent.putExtra("title_key", title);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    /**
     * Fixes request type 0 and the localized hot_commodity title, so
     * toListCommodityFromHomePage(ctx, url) equals toListCommodity(ctx, 0, url, hotTitle).
     */
    public static void toListCommodityFromHomePage(Context context, String get_url) {
        toListCommodity(context, 0, get_url, context.getString(R.string.hot_commodity));
    }

    public static void toMakeupHelpPageWithProxy(Context context) {
        toProductMainPageWebWithProxy(context, ApiUrls.ShopApiUrls.getReparationHelpUrl());
    }

    public static void toMyCouponList(Context context){
        Intent intent = new Intent(context,MyCouponListActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    /**
     * No extra is sent here, so OrderListTabActivity falls back to its own default for fromPay.
     */
    public static void toMyOrderList(Context context) {
        Intent intent = new Intent(context,OrderListTabActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    public static void toMyOrderListAfterPay(Context context) {
        Intent intent = new Intent(context, OrderListTabActivity.class);
        // This flag is the only difference from toMyOrderList; it lets OrderListTabActivity tell
        // an entry after payment apart from normal navigation.
        intent.putExtra("fromPay",true);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }

    public static void toMyReward(Context context) {
        Intent intent = new Intent(context, MyRewardActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    /**
     * Opens the same OrderListTabActivity as the order list, but sets KEY_LIST_TYPE to 1 to pick a
     * different list.
     */
    @Deprecated
    public static void toMyVoucherList(Context context) {
        Intent intent = new Intent(context,OrderListTabActivity.class);
        intent.putExtra("KEY_LIST_TYPE",1);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    public static void toNewerDialog(Context context, BlockItemObject newerTip) {
        Intent intent = new Intent(context, ServiceDialogActivity.class);
        // Dialog type 4; the tip object is attached without a null check and is passed through as
        // given.
        intent.putExtra("KEY_DIALOG_TYPE", 4);
        intent.putExtra("KEY_NEWER_TIP_OBJ", newerTip);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }
    }

    /**
     * Delegates with status -1 and fromPayResult false, the same defaults
     * toOrderDetailFromPayResult uses except for the flag.
     */
    public static void toOrderDetail(Context context, final String order_id) {
        toOrderDetail(context, order_id, -1, false);
    }

    /**
     * All three extras are always set, so OrderDetailActivity never has to fall back to its
     * defaults. Both shorter overloads pass -1 as the status.
     */
    public static void toOrderDetail(Context context, final String order_id, int order_status, boolean fromPayResult) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("KEY_ORDER_ID", order_id);
        intent.putExtra("KEY_ORDER_STATUS", order_status);
        intent.putExtra("KEY_ORDER_FROM_PAY_RESULT", fromPayResult);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    /**
     * Same as the one-argument overload except fromPayResult is true, for example
     * toOrderDetail(ctx, id, -1, true).
     */
    public static void toOrderDetailFromPayResult(Context context, final String order_id) {
        toOrderDetail(context, order_id, -1, true);
    }

    /**
     * KEY_PAY_FROM tells OrderFlowActivity which payload to read: 2 means KEY_HOSPITAL_PAY_LIVE, 1
     * means KEY_ORDER, and 0 means KEY_COMMODITY plus KEY_SKU.
     */
    public static void toOrderFlow(Context context, HospitalPayLiveObject hospitalPayLive) {
        Intent intent = new Intent(context, OrderFlowActivity.class);
        intent.putExtra("KEY_PAY_FROM", 2);
        intent.putExtra("KEY_HOSPITAL_PAY_LIVE", hospitalPayLive);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    public static void toOrderFlow(Context context, OrderObject order) {
        Intent intent = new Intent(context, OrderFlowActivity.class);
        intent.putExtra("KEY_PAY_FROM", 1);
        intent.putExtra("KEY_ORDER", order);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    /**
     * Of the three toOrderFlow overloads, only this commodity-plus-SKU path asks for a result. The
     * others use plain startActivity with no NEW_TASK fallback.
     */
    public static void toOrderFlow(Context context, CommodityObject commodity, StockInfoObject sku) {
        Intent intent = new Intent(context, OrderFlowActivity.class);
        intent.putExtra("KEY_PAY_FROM", 0);
        intent.putExtra("KEY_COMMODITY", commodity);
        intent.putExtra("KEY_SKU", sku);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            // Request code 4371 routes OrderFlowActivity's result to this Activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 4371);
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Passes the URL unchanged to BaseForwardController.toMDLWebActivity; the coupon, makeup and
     * refund help methods all end up here.
     */
    public static void toProductMainPageWebWithProxy(Context context, String url){
        BaseForwardController.toMDLWebActivity(context, url);
    }

    /**
     * Request type 5 with the ai_tab_recommend title, unlike the home-page list, which uses type
     * 0.
     */
    public static void toRecommendListCommodity(Context context, String get_url) {
        toListCommodity(context, 5, get_url,
                context.getString(R.string.ai_tab_recommend));
    }

    /**
     * Only the order id string is passed, under the same KEY_ORDER_ID key that OrderDetailActivity
     * and SubmitReturnActivity use.
     */
    public static void toRefundDetail(Context context, String orderId) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("KEY_ORDER_ID", orderId);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    public static void toRefundHelpPageWithProxy(Context context) {
        toProductMainPageWebWithProxy(context, ApiUrls.ShopApiUrls.getRefundHelpUrl());
    }

    /**
     * Dialog type 0 carries a SpecialServiceObject, while type 2 below carries a FavorItemObject;
     * the receiver has to pair each type with its key.
     */
    public static void toSPServiceDialog(Context context, SpecialServiceObject obj) {
        Intent intent = new Intent(context, ServiceDialogActivity.class);
        intent.putExtra("KEY_DIALOG_TYPE", 0);
        intent.putExtra("KEY_SP_SERVICE", obj);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }
    }

    public static void toShowSPInfoDialog(Context context, FavorItemObject favor) {
        Intent intent = new Intent(context, ServiceDialogActivity.class);
        intent.putExtra("KEY_DIALOG_TYPE", 2);
        intent.putExtra("KEY_FAVOR", favor);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }
    }

    /**
     * The amount is sent as a float, so SubmitGetIncomeActivity must read it with getFloatExtra
     * for the value to come through.
     */
    public static void toSubmitGetIncome(Context context, float money) {
        Intent intent = new Intent(context, SubmitGetIncomeActivity.class);
        intent.putExtra("KEY_MONEY_TO_GET", money);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    /**
     * Starting from the Fragment makes its onActivityResult receive request code 207. The
     * transition is applied to the Activity hosting the Fragment, found through getContext.
     */
    public static void toSubmitInsuranceActivity(Fragment fragment, InsuranceInfoObject info, PolicyProductObject policyProduct) {
        Intent intent = new Intent(fragment.getContext(),SubmitInsuranceActivity.class);
        intent.putExtra("KEY_POLICY_PRODUCT_OBJECT",policyProduct);
        intent.putExtra("KEY_SUBMIT_INSURANCE_RESULT", info);
        fragment.startActivityForResult(intent,207);
        if (fragment.getContext() instanceof Activity) {
            Activity activity = (Activity) fragment.getContext();
            activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }

    /**
     * The refund screen gets the whole OrderObject, whereas toSubmitReturn below passes only the
     * order id.
     */
    public static void toSubmitRefund(Context context, OrderObject order) {
        Intent intent = new Intent(context, SubmitRefundActivity.class);
        intent.putExtra("KEY_ORDER", order);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    public static void toSubmitReturn(Context context, String order_id) {
        Intent intent = new Intent(context, SubmitReturnActivity.class);
        intent.putExtra("KEY_ORDER_ID", order_id);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }

    public static void toTopicListActivity(Context context){
        Intent intent = new Intent(context,TopicListActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }
    }

    /**
     * Starts an activity in another installed app through a hard-coded package and class. NEW_TASK
     * is always set because that activity belongs to a different task.
     */
    public static void toWeixinApp(Context context) {
        try {
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");

            Intent intent = new Intent();
            intent.setComponent(cmp);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
