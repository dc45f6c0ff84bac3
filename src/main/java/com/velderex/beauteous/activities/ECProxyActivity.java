/*
 * Relays commerce actions. handleProxyData switches on the ProxyData action type, reads the
 * matching extra by key and asks AppNavigator or an intent to open the target screen. It returns
 * true every time, so the base class finishes the relay after each dispatch, including for action
 * types that have no case.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Intent;

import com.velderex.beauteous.controller.AppNavigator;
import com.velderex.beauteous.datamodels.ecommerce.HospitalPayLiveObject;
import com.velderex.beauteous.datamodels.proxy.ProxyData;
import com.velderex.beauteous.shop.StringResIds;
import com.velderex.beauteous.shop.TransitionAnimIds;

import org.apache.http.util.TextUtils;

public class ECProxyActivity extends BaseProxyActivity {

    @Override
    protected final boolean handleProxyData(ProxyData proxyData) {
        final int actionType = proxyData.getActionType();
        switch (actionType) {

            // Types 0 to 2 all read the order ID extra as a String and differ only in the screen
            // they open. The order list also gets -1 and false as fixed arguments.
            case 0: {
                AppNavigator.openOrderList(this, (String) proxyData.getObj("KEY_ORDER_ID"), -1, false);
            }
                break;

            case 1: {
                AppNavigator.openOrderDetail(this, (String) proxyData.getObj("KEY_ORDER_ID"));
            }
                break;

            case 2: {
                AppNavigator.openLogisticsDetail(this, (String) proxyData.getObj("KEY_ORDER_ID"));
            }
                break;

            case 3: {
                // The stock ID must be stored as a Long. A null value skips navigation, and any
                // other type throws ClassCastException, which the base class only prints.
                final Long stockId = (Long) proxyData.getObj("KEY_STOCK_ID");
                if (stockId != null) {
                    AppNavigator.openStock(this, stockId.longValue());
                }
            }
                break;

            case 4: {
                final String url = (String) proxyData.getObj("KEY_URL");
                // A null or empty URL is ignored. Types 4 and 6 differ only in the page mode
                // passed (0 versus 5) and in the title string.
                if (!TextUtils.isEmpty(url)) {
                    AppNavigator.openWebPage(this, 0, url, getString(StringResIds.externalLinkTitle));
                }
                break;
            }

            case 5: {
                AppNavigator.openShoppingCart(this);
            }
                break;

            case 6: {
                final String url = (String) proxyData.getObj("KEY_URL");
                if (!TextUtils.isEmpty(url)) {
                    AppNavigator.openWebPage(this, 5, url, getString(StringResIds.couponTitle));
                }
            }
                break;

            case 7: {
                HospitalPayLiveObject hospitalPayLive = (HospitalPayLiveObject) proxyData
                        .getObj("KEY_HOSPITAL_PAY_LIVE");
                if (hospitalPayLive != null) {
                    // Starts the order flow directly rather than through AppNavigator, with 2 as
                    // the pay-from value together with the live object.
                    Intent intent = new Intent(this, OrderFlowActivity.class);
                    intent.putExtra("KEY_PAY_FROM", 2);
                    intent.putExtra("KEY_HOSPITAL_PAY_LIVE", hospitalPayLive);
                    startActivity(intent);
                    if (this instanceof Activity) {
                        ((Activity) this).overridePendingTransition(TransitionAnimIds.enterAnim,
                                TransitionAnimIds.exitAnim);
                    }
                }
            }
                break;

            case 8: {
                AppNavigator.openGetCoupon(this);
            }
                break;

        }
        return true;
    }
}
