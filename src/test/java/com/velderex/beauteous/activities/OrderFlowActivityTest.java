/*
 * Runs checkout as user 1001 for stock 3001. checkout() turns the stock JSON from the backend
 * store into the CommodityObject and StockInfoObject the app would have read, and starts
 * OrderFlowActivity through ECForwardController. After submitting, newestOrder() reads the first
 * entry of the store's order list as the order just made. One test keeps the offered coupon on SKU
 * index 1. The other removes the coupon on SKU index 0 and sets a result string on the Alipay
 * SDK's PayTask. Both end with the order at status 2 and the failure title on the pay result.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.fragments.PayResultFragment;
import com.velderex.beauteous.json.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** Checkout: an order for the SKU chosen on a stock's page, with the user's coupon, then paid through Alipay (here: not paid). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrderFlowActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** The stock's page as the app read it from the server, and its SKU, bought in full. */
    static OrderFlowActivity checkout(long stockId, int skuIndex) throws Exception {
        // Both objects are parsed with AppUtils.fromJson from the store's JSON, and the SKU is
        // taken by index from skusInfo.skus.
        JSONObject stock = stock(stockId);
        CommodityObject commodity = AppUtils.fromJson(stock.toString(), CommodityObject.class);
        StockInfoObject sku = AppUtils.fromJson(
                stock.getJSONObject("skusInfo").getJSONArray("skus").getJSONObject(skuIndex).toString(), StockInfoObject.class);
        // Full payment is chosen, so the order's amount is the SKU's whole price less any coupon,
        // as the first test's amount shows.
        sku.setPayFullWay(true);
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toOrderFlow(detail, commodity, sku);
        return Shown.startedActivity(detail, OrderFlowActivity.class);
    }

    /** The stock as the backend stand-in keeps it. */
    static JSONObject stock(long stockId) throws Exception {
        // An unknown id leaves stock null; the loop has no break, so when ids repeat the last
        // match is returned.
        JSONObject stock = null;
        for (Object item : BackendServer.start().store.list("stocks")) {
            if (((JSONObject) item).getLongValue("stockId") == stockId) {
                stock = (JSONObject) item;
            }
        }
        return stock;
    }

    static JSONObject newestOrder() throws Exception {
        // Index 0 is taken as the newest order, so the store must put new orders first.
        return BackendServer.start().store.list("orders").getJSONObject(0);
    }

    @Test
    public void ordersWithTheCouponAndStaysUnpaidWhenAlipayDoesNotPay() throws Exception {
        SignedIn.as(1001);
        OrderFlowActivity flow = checkout(3001, 1);
        // One second of looper time lets the page start its coupon lookup before the polling
        // begins.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // the user's coupon for this stock is offered and taken
        Waiting.until("the coupon", () -> Taps.shown(flow.getWindow().getDecorView(), "-¥200") != null);
        // the coupon row says what it is
        assertEquals(flow.getString(R.string.order_pay_coupon),
                Taps.readable(Taps.seen((TextView) flow.findViewById(R.id.order_pay_summary))).getText().toString());
        Screens.save(flow, "order-submit");
        // Counting orders before the submit lets the test show that the submit adds exactly one
        // order.
        int before = BackendServer.start().store.list("orders").size();

        Taps.tap(flow.findViewById(R.id.btn_submit));
        Waiting.until("the pay result", () -> flow.getSupportFragmentManager()
                .findFragmentByTag(PayResultFragment.getFragmentTag()) != null);
        Screens.save(flow, "order-pay-result");
        assertEquals(before + 1, BackendServer.start().store.list("orders").size());
        JSONObject order = newestOrder();
        // Worked amount: 3800 times 100 is 380000 cents, less the coupon shown as -¥200, which is
        // 20000 cents, gives 360000.
        assertEquals(3800 * 100 - 20000, order.getIntValue("moneyCent"));
        // SKU index 1 of stock 3001 is sku 31002.
        assertEquals(31002, order.getJSONObject("sku").getIntValue("skuId"));
        // Alipay did not pay: the order waits for payment
        assertEquals(2, order.getIntValue("status"));
        assertNotNull(Taps.shown(flow.getWindow().getDecorView(), flow.getString(R.string.pay_result_fail_title)));
    }

    @Test
    public void withoutTheCouponAlipaysSuccessIsCheckedWithTheServerWhichHoldsTheOrderUnpaid() throws Exception {
        SignedIn.as(1001);
        OrderFlowActivity flow = checkout(3001, 0);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The coupon is applied without any action by the user, so this case has to remove it.
        Waiting.until("the coupon", () -> Taps.shown(flow.getWindow().getDecorView(), "-¥200") != null);

        // the user opens the coupons and takes the one chosen off
        Taps.tap(flow.findViewById(R.id.wallet_item_container));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The looper is idled after each step so the coupon list and then the page can redraw
        // before the next tap.
        Taps.pick(flow.findViewById(R.id.selectCountListView), "双眼皮专用券");
        Taps.tap(flow.findViewById(R.id.submit));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The coupon's -¥200 is gone and the submit button is found again, so the coupon screen
        // has closed with no coupon chosen.
        Waiting.until("no coupon", () -> Taps.shown(flow.getWindow().getDecorView(), "-¥200") == null
                && flow.findViewById(R.id.btn_submit) != null);
        // PayTask.nextResult sets what the SDK's next pay call returns; this is the result the
        // test name calls Alipay's success.
        PayTask.nextResult = "resultStatus={9000};memo={};result={}";

        Taps.tap(flow.findViewById(R.id.btn_submit));
        Waiting.until("the pay result", () -> flow.getSupportFragmentManager()
                .findFragmentByTag(PayResultFragment.getFragmentTag()) != null);
        assertEquals(31001, newestOrder().getJSONObject("sku").getIntValue("skuId"));
        // Without a coupon the amount is SKU 31001's full price: 2000 times 100 is 200000 cents.
        assertEquals(2000 * 100, newestOrder().getIntValue("moneyCent"));
        // Even after the success string the server keeps the order at status 2 and the page shows
        // the failure title, so the page follows the server's answer, not the SDK's.
        assertEquals(2, newestOrder().getIntValue("status"));
        assertNotNull(Taps.shown(flow.getWindow().getDecorView(), flow.getString(R.string.pay_result_fail_title)));
    }
}
