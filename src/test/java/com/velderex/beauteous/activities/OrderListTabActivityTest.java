/*
 * Opens OrderListTabActivity as user 1001 in two modes through ECForwardController: the tabbed
 * order list and the voucher list. The order test switches tabs by their labels and checks that
 * 玻尿酸隆鼻 shows under 待消费 but not under 待付款. It then taps into that order's row to see which order
 * page is started. The voucher test finds the consume code 1000038 and reads the hospital name
 * from the same row. Each wait also requires the list to have stopped refreshing, so rows are not
 * read while a load is still in progress.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.views.XListView;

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

/** My orders, one tab per state the server holds them in, each opening the order's page; my vouchers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrderListTabActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void listsTheOrdersByStateAndOpensOne() throws Exception {
        SignedIn.as(1001);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toMyOrderList(mine);
        OrderListTabActivity orders = Shown.startedActivity(mine, OrderListTabActivity.class);
        // One second of looper time lets the first tab start its load.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        View tabs = orders.findViewById(R.id.tab_basicswitcher);
        XListView list = orders.findViewById(R.id.order_list);
        // The first load must finish first, so that it cannot land after the tab tap below.
        Waiting.until("the first tab", () -> !list.isRefreshing());

        // paid, to be used: the paid order is there; waiting for payment: it is not
        Taps.tap(Taps.shown(tabs, "待消费"));
        Waiting.until("the paid orders", () -> !list.isRefreshing() && Taps.scrolledTo(list, "玻尿酸隆鼻") != null);
        Screens.save(orders, "my-orders");
        Taps.tap(Taps.shown(tabs, "待付款"));
        // Null here means no row holds the item, so the unpaid tab leaves the paid order out.
        Waiting.until("the unpaid orders", () -> !list.isRefreshing() && Taps.scrolledTo(list, "玻尿酸隆鼻") == null);

        // Switching back loads the paid tab again, so the row is looked up after that load.
        Taps.tap(Taps.shown(tabs, "待消费"));
        Waiting.until("the paid orders again", () -> !list.isRefreshing() && Taps.scrolledTo(list, "玻尿酸隆鼻") != null);
        View row = Taps.scrolledTo(list, "玻尿酸隆鼻");
        // Climbs from the matching text view up to the list's direct child, the whole row, so
        // findViewById can reach the row's other views.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // Tapping this area of the row starts the order's page; the intent is checked without
        // building that activity.
        Taps.tap(row.findViewById(R.id.refund_container));
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // M100003 is the id of the paid order shown in the row.
        assertEquals("M100003", detail.getStringExtra("KEY_ORDER_ID"));
    }
    @Test
    public void listsTheUnusedVouchers() throws Exception {
        SignedIn.as(1001);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toMyVoucherList(mine);
        OrderListTabActivity vouchers = Shown.startedActivity(mine, OrderListTabActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // In voucher mode the list has the id listView, not order_list.
        XListView list = vouchers.findViewById(R.id.listView);
        // the paid order's consume code, with its hospital
        Waiting.until("the unused vouchers", () -> !list.isRefreshing() && Taps.scrolledTo(list, "1000038") != null);
        View row = Taps.scrolledTo(list, "1000038");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The hospital is read from the same row as the code, so it belongs to that voucher.
        assertEquals("和美医院", ((TextView) row.findViewById(R.id.hospital_name)).getText().toString());
    }
}
