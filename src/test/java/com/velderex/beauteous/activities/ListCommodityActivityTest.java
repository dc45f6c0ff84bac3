/*
 * Starts the commodity list screen the way a coupon page would: the forward controller is called
 * from a bare caller activity with the coupon-stocks URL for coupon 5001 and a title, and the
 * activity that call started is picked up. The test waits for the rows the shared backend serves.
 * It then checks that a commodity outside that coupon's stocks is missing, and taps one row to
 * read the commodity id the list hands to the next screen.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.velderex.beauteous.R;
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

import backend.BackendServer;

/** A commodity list from the URL it is given: here the stocks a coupon can be used on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ListCommodityActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void listsTheCouponsStocksAndOpensOne() throws Exception {
        Activity coupons = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toListCommodity(coupons, 4, ApiUrls.ShopApiUrls.getCouponStocksUrl(5001), "可用商品");
        ListCommodityActivity list = Shown.startedActivity(coupons, ListCommodityActivity.class);
        ListView rows = list.findViewById(R.id.list_content);
        // The rows arrive from the backend after the screen starts, so this polls for a known
        // stock first; otherwise the absence check below would pass on a list that is still empty.
        Waiting.until("the coupon's stocks", () -> Taps.scrolledTo(rows, "韩式双眼皮") != null);
        assertNull(Taps.scrolledTo(rows, "玻尿酸隆鼻"));

        Taps.pick(rows, "全切双眼皮");
        // A missing extra yields the 0 default, so the assertion fails, rather than passing, when
        // the tap forwards no id.
        assertEquals(3001L, shadowOf(list).getNextStartedActivity().getLongExtra("KEY_COMMODITY_ID", 0));
    }
}
