/*
 * Robolectric tests of the home data controller's coupon pop-up and its area lookups. The first
 * adds a won coupon for user 1002 to the backend store, starts the main screen and waits until the
 * fetched coupons are saved under a shared-preferences key. It then pauses and resumes the screen
 * so that it starts the dialog screen, and checks the dialog's texts and its look-up button. Later
 * resumes must start nothing and leave the saved coupons cleared. The second reads the bundled
 * area table before any configuration arrives and matches a province and a city by name; a city
 * the table lacks gives an empty string.
 */
package com.velderex.beauteous.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.activities.MyCouponListActivity;
import com.velderex.beauteous.activities.ServiceDialogActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** Coupons a signed-in user has won pop up once on the main screen; the area data the filters use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeDataControllerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * A depth-first search for any TextView whose text contains the given text; a match in any
     * descendant is enough.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void wonCouponsPopUpOnceOnTheMainScreen() throws Exception {
        SignedIn.as(1002);
        // a coupon the user has just won
        com.alibaba.fastjson.JSONObject won = com.alibaba.fastjson.JSON.parseObject("{\"userid\":1002,\"hid\":302,\"coupon\":"
                + "{\"couId\":7002,\"name\":\"春季满减券\",\"bills\":100,\"billsCent\":10000,\"type\":1}}");
        // The coupon is added to the live store before the main screen starts, so the screen's
        // first fetch finds it.
        BackendServer.start().store.list("wonCoupons").add(won);
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        MainActivity main = controller.get();
        // The fetch runs in the background and saves its result under this key.
        Waiting.until("won coupons fetched", () ->
                app.getSharedPreferences("ecommerce_sp", 0).getString("KEY_COUPON_INFO", null) != null);

        // back on the main screen, the won coupons pop up
        controller.pause().resume();
        // Resuming is what starts the dialog screen, whose intent is read from the main screen's
        // shadow.
        Intent popup = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceDialogActivity.class.getName(), popup.getComponent().getClassName());
        // The default of -1 makes a missing dialog type fail the check.
        assertEquals(3, popup.getIntExtra("KEY_DIALOG_TYPE", -1));
        ServiceDialogActivity dialog = Robolectric.buildActivity(ServiceDialogActivity.class, popup).setup().get();
        View shown = dialog.getWindow().getDecorView();
        assertTrue(shows(shown, "已领取1张优惠券"));
        assertTrue(shows(shown, "春季满减券"));
        com.velderex.beauteous.Screens.save(dialog, "won-coupons");

        // Waits past the half-second window in which the app drops a repeated tap.
        Thread.sleep(600);
        dialog.findViewById(R.id.btn_look_up).performClick();
        // The click's work runs on the main looper before the started screen and the finishing are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyCouponListActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());

        // shown once: the next return fetches nothing new and opens nothing
        controller.pause().resume();
        // Two seconds of looper time let the fetch started by this resume finish before the next
        // resume.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        controller.pause().resume();
        // Together with the cleared key below, this shows the coupon data was used up by its first
        // showing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(app.getSharedPreferences("ecommerce_sp", 0).getString("KEY_COUPON_INFO", null));
    }

    @Test
    public void theAreaDataComesFromTheServerOrElseFromTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        // before the start-up configuration arrives, the bundled table answers
        assertNotNull(HomeDataController.getEcommerceAreaInfo(app).getAreaInfo().get("广东"));
        // The full province name, with its trailing character, still matches the shorter key in
        // the table.
        assertEquals("广东", HomeDataController.findMatchingProvince("广东省", app));
        assertEquals("深圳", HomeDataController.findMatchingCity("深圳市", app));
        // A city missing from the bundled table gives an empty string rather than null.
        assertEquals("", HomeDataController.findMatchingCity("拉萨", app));
    }
}
