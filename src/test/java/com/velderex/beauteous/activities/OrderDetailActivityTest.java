/*
 * Opens order pages as user 1001 through ECForwardController and drives the two actions an unpaid
 * order offers. order() looks an order up in the backend store by its id, so each test can check
 * the server's state after acting. Cancelling waits for status 4 in the store and then for the
 * page to read the order again. Paying goes on to OrderFlowActivity, and the order is left at
 * status 2.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.ECForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** An order's page: an unpaid order is paid (Alipay pays nothing) or cancelled, and the page then reads it back cancelled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrderDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Reads the store at call time, so repeated calls see status changes the app has caused.
     */
    static JSONObject order(String orderId) throws Exception {
        for (Object order : BackendServer.start().store.list("orders")) {
            if (((JSONObject) order).getString("orderId").equals(orderId)) {
                return (JSONObject) order;
            }
        }
        // The callers call getIntValue on the result, so they expect the id to exist.
        return null;
    }

    static OrderDetailActivity opened(String orderId) throws Exception {
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toOrderDetail(orders, orderId);
        return Shown.startedActivity(orders, OrderDetailActivity.class);
    }

    @Test
    public void cancelsTheUnpaidOrder() throws Exception {
        SignedIn.as(1001);
        OrderDetailActivity detail = opened("M100002");
        ListView items = detail.findViewById(R.id.pull_refresh_list);
        TextView cancel = detail.findViewById(R.id.btn_order_main);
        // Both conditions are needed: the row shows that the items loaded, and the label shows
        // that the main button has become the cancel button.
        Waiting.until("the unpaid order", () -> Taps.scrolledTo(items, "全切双眼皮") != null
                && detail.getString(R.string.btn_cancel_operation).contentEquals(cancel.getText()));
        Screens.save(detail, "order-detail");
        // The secondary button offers payment, which confirms the order is still unpaid.
        assertEquals(detail.getString(R.string.btn_pay_operation),
                ((TextView) detail.findViewById(R.id.btn_order_sub)).getText().toString());

        Taps.tap(cancel);
        // The latest dialog is the confirmation that the cancel tap just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // the dialog's right button ("取消", cancel the order) goes on
        Taps.tap(confirm.findViewById(R.id.right_btn));
        // The test reads status 4 in the store as cancelled; the try turns the checked exception
        // of order() into an assertion failure inside the lambda.
        Waiting.until("cancelled in the server", () -> {
            try {
                return order("M100002").getIntValue("status") == 4;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the page reads the order again half a second after the server's answer
        Waiting.until("the order read again", () -> {
            // Advancing the main looper's clock by 100 ms on each poll is what lets the
            // half-second delay pass.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return Taps.shown(detail.getWindow().getDecorView(), detail.getString(R.string.btn_buy_again)) != null;
        });
        // Once the order is read again as cancelled, the cancel button is hidden and the buy-again
        // text shows in its place.
        assertEquals(View.GONE, cancel.getVisibility());
    }
    @Test
    public void paysTheUnpaidOrderWhichAlipayLeavesUnpaid() throws Exception {
        SignedIn.as(1001);
        OrderDetailActivity detail = opened("M200001");
        TextView pay = detail.findViewById(R.id.btn_order_sub);
        Waiting.until("the unpaid order", () -> detail.getString(R.string.btn_pay_operation).contentEquals(pay.getText()));
        Taps.tap(pay);
        // Paying opens OrderFlowActivity instead of paying on this page.
        OrderFlowActivity flow = Shown.startedActivity(detail, OrderFlowActivity.class);
        // One second of looper time lets the flow page load before its pay button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Taps.tap(flow.findViewById(R.id.pay_order_button));
        Waiting.until("the pay result", () -> Taps.shown(flow.getWindow().getDecorView(),
                flow.getString(R.string.pay_result_fail_title)) != null);
        // Status 2 alongside the failure title means the order still waits for payment.
        assertEquals(2, order("M200001").getIntValue("status"));
    }
}
