/*
 * Connects the app to the Unicorn customer-service SDK: it sends the stored user's identity,
 * switches SDK notifications on or off, and opens the chat from the home page, a commodity or an
 * order. Every chat entry point goes through toConsultByQiyu, which refreshes the user info just
 * before opening the service screen, so each session carries the current user id. Commodity and
 * order entries first build a ProductDetail card that describes the item being asked about.
 */
package com.velderex.beauteous.controllers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *	功　能: 管理网易云信咨询和类
 *	          1. 设置个人信息
 */

public class ConsultForwardController extends BaseForwardController {
    public static String TAG = "ConsultForwardController";

    /**
     * 设置个人信息
     */
    public static void setUserInfo(Context context) {
        // Reads the locally stored user; the id sent to the SDK is taken from this object.
        UserInfoStore userInfoStore = new UserInfoStore(context);
        UserInfoObject userInfoObj = userInfoStore.getUserInfo();

        PlaceholderItem field1 = new PlaceholderItem();
        userInfoObj.getNickname();
        
        PlaceholderItem field2 = new PlaceholderItem();
        String loginCode = userInfoObj.getLoginCode() + "";

        List<PlaceholderItem> list = new ArrayList<PlaceholderItem>();
        list.add(field1);
        list.add(field2);
        
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = "" + userInfoObj.getUserid();
        // The data field holds the item list as JSON, produced by the app's json AppUtils and not
        // by the utils AppUtils imported above.
        userInfo.data = com.velderex.beauteous.json.AppUtils.toJsonString(list);
        Unicorn.setUserInfo(userInfo);
    }

    /**
     * 清除用户信息
     */
    public static void cleanUserInfo() {
        // Passing null replaces the user that setUserInfo handed to the SDK.
        Unicorn.setUserInfo(null);
    }

    /**
     * 开启推送
     */
    public static void openPushNotification() {
        Unicorn.toggleNotification(true);
    }

    /**
     * 关闭推送
     */
    public static void closePushNotification() {
        Unicorn.toggleNotification(false);
    }

    /**
     * 提交给七鱼的用户信息数据项
     */
    private static class PlaceholderItem {
    }


    /**
     * 进入咨询界面的统一入口
     *
     * @param url   来源页面的url
     * @param title 来源页面的标题
     * @param productDetail  来源页面的产品详情
     */
    public static void toConsultByQiyu(Context context, String url, String title, ProductDetail productDetail) {
        // When the SDK service is up, the user info is set first so the opened session is linked
        // to the current user id.
        if (Unicorn.isServiceAvailable()) {
            setUserInfo(context);
            // The ConsultSource records where the chat started, using the source page's url and
            // title; the third argument is left null.
            ConsultSource source = new ConsultSource(url, title, null);
            source.productDetail = productDetail;
            Unicorn.openServiceActivity(context, staffName(), source);
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            // The fallback dialog is shown only when the network check fails. If the service is
            // unavailable but the network works, the method returns without any message.
            if (!AppUtils.isNetworkAvailable(context)) {
                dialog.setMessage("网络状况不佳，请重试。");
                dialog.setPositiveButton("确定", null);
                dialog.show();
            }
        }
    }


    /**
     * 提示服务不可用的信息
     *
     * @param context
     */
    public static void showConsultErrorTip(final Context context) {
        CommonDialog dialog = new CommonDialog(context, R.style.mdlCommonDialogStyle, 1);
        dialog.setListener(new CommonDialog.ButtonClickAdapter() {
            @Override
            public void onPositiveClick() {
                // The number is read from the MDL_config preferences when the button is clicked,
                // not when the dialog is built. If the key is missing, null is passed on and
                // callPhone builds the URI "tel:null".
                SharedPreferences sharedPreferences = context.getSharedPreferences("MDL_config",
                        Context.MODE_PRIVATE);
                String sobotPhoneNumberKey = sharedPreferences.getString("KEY_SOBOT_PHONE", null);
                callPhone(context, sobotPhoneNumberKey);
            }
        });
        dialog.show();
    }

    /**
     * 进入客服咨询界面
     */
    public static void toConsultForAll(Context context) {
        // Home-page entry: fixed labels for the source page and no product card.
        toConsultByQiyu(context, "首页", "首页咨询",null);
    }

    /**
     * 进入客服咨询界面 包含商品信息
     */
    public static void toConsultForCommodity(Context context, CommodityObject commodityObj) {
        ProductDetail.Builder builder = new ProductDetail.Builder();
        builder.setTitle(commodityObj.getTitle());
        builder.setUrl(ApiUrls.ShopApiUrls.getStockDetailUrl(commodityObj.getStockId()));
        // Picture fallback: the cover URL first, otherwise the first head photo, otherwise no
        // picture. For example, no cover and heads [a, b] gives a's URL.
        PicObject cover = commodityObj.getCover();
        if (cover != null) {
            builder.setPicture(cover.getUrl());
        } else {
            ArrayList<PicObject> commodityHeads = commodityObj.getHeadPhotoes();
            if (commodityHeads != null && !commodityHeads.isEmpty()) {
                builder.setPicture(commodityHeads.get(0).getUrl());
            }
        }
        builder.setShow(1);
        // The same stock-detail URL is used both as the card link and as the consult source url.
        toConsultByQiyu(context, ApiUrls.ShopApiUrls.getStockDetailUrl(commodityObj.getStockId()), "美购咨询", builder.create());
    }

    /**
     * 进入客服咨询界面 订单咨询
     */
    public static void toConsultForOrder(Context context, OrderObject orderObj) {
        ProductDetail.Builder builder = new ProductDetail.Builder();
        builder.setTitle(orderObj.getName());
        builder.setUrl("http://orderId:" + orderObj.getOrderId());
        // The order must have a sku with a stock, since neither is checked; only a missing cover
        // is handled.
        PicObject cover = orderObj.getSku().getStock().getCover();
        if (cover != null) {
            builder.setPicture(cover.getUrl());
        }
        // For orders the source url is the plain order id, not a web address.
        toConsultByQiyu(context, orderObj.getOrderId(), "订单咨询", builder.create());
    }

    /**
     * 获取客服昵称
     *
     * @return 客服昵称
     */
    private static String staffName() {
        // Fixed name passed to openServiceActivity for every session.
        return "示例客服";
    }

}
