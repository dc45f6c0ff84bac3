/*
 * Signs in user 1002, opens the exchange screen through ECForwardController and submits two codes.
 * Each submit is judged on the server by counting that user's entries in "userCoupons" against the
 * count taken before, and on the screen by the toast text or the coupon name shown in the window.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A redeem code: a wrong one gets the server's refusal, the right one the coupons it gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExchangeCouponActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Counts each entry of the store's userCoupons list whose userid matches, adding one per match
     * and zero otherwise.
     */
    static int couponsOf(long userid) throws Exception {
        int count = 0;
        for (Object coupon : BackendServer.start().store.list("userCoupons")) {
            count += ((JSONObject) coupon).getLongValue("userid") == userid ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneGivesItsCoupons() throws Exception {
        SignedIn.as(1002);
        Activity coupons = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toExchangeCouponActivity(coupons);
        ExchangeCouponActivity exchange = Shown.startedActivity(coupons, ExchangeCouponActivity.class);
        // Taken after the screen opens and before any code is sent, so both later checks compare
        // against it.
        int before = couponsOf(1002);

        ((EditText) exchange.findViewById(R.id.code_edit)).setText("MEILI2025");
        Taps.tap(exchange.findViewById(R.id.search_button));
        // The toast's text is read from its custom view's R.id.content, the layout the screen's
        // messages use.
        Waiting.until("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("兑换码无效，请核对后重新输入",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString());
        // A refused code must leave the user's coupon count unchanged.
        assertEquals(before, couponsOf(1002));

        ((EditText) exchange.findViewById(R.id.code_edit)).setText("MEILI2026");
        Taps.tap(exchange.findViewById(R.id.search_button));
        Waiting.until("the coupons received", () -> Taps.shown(exchange.getWindow().getDecorView(), "双眼皮专用券") != null);
        Screens.save(exchange, "coupon-exchanged");
        // The accepted code must add exactly one coupon for the user.
        assertEquals(before + 1, couponsOf(1002));
    }
}
