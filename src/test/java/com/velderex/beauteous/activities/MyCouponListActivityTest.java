/*
 * Signs in as user 1001 against a freshly started backend, opens the coupon list through the shop
 * forward controller, and waits for a known coupon to appear in the pager before saving a
 * screenshot. It then climbs from that coupon's text up to its list row, taps the use button
 * inside that row, and checks that the stock list screen is started with that coupon's stock URL.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ECForwardController;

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

/** My coupons: the unused ones, each opening the stocks it can be used on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyCouponListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, so all its tests share one backend state.
        BackendServer.startFresh();
    }

    @Test
    public void listsTheUnusedCouponsAndOpensTheirStocks() throws Exception {
        SignedIn.as(1001);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toMyCouponList(mine);
        MyCouponListActivity coupons = Shown.startedActivity(mine, MyCouponListActivity.class);
        // Lets main-thread work posted with up to a second's delay run before the pager is
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ViewPager pages = coupons.findViewById(R.id.viewpager);
        // Polls because the list fills only after the backend has answered.
        Waiting.until("the unused coupons", () -> Taps.shown(pages, "双眼皮专用券") != null);
        Screens.save(coupons, "my-coupons");

        View row = Taps.shown(pages, "双眼皮专用券");
        // Stops at the view whose parent is the ListView, which is the whole row, so the button
        // found next belongs to this coupon and not to another row.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        Taps.tap(Taps.shown(row, "立即使用"));
        Intent stocks = shadowOf(coupons).getNextStartedActivity();
        assertEquals(ListCommodityActivity.class.getName(), stocks.getComponent().getClassName());
        // Built with the app's own URL helper, so the check follows any change in the URL's
        // format.
        assertEquals(ApiUrls.ShopApiUrls.getCouponStocksUrl(5001), stocks.getStringExtra("get_url_key"));
    }
}
