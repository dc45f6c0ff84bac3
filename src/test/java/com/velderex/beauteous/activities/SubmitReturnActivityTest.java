/*
 * Tests the cash-back form of completed order M200002, under Robolectric with a fresh backend.
 * orderPage clears any earlier request on the stored order, signs in, waits for the card key, and
 * opens the order's page. secondStep taps the cash-back button and moves the form from its first
 * step to the diary list of the second. The first test picks a diary, enters name and card, waits
 * for the bank lookup, and chooses a region before confirming. It then checks the backend's stored
 * card and request, and the order page's label after a resume. The second test leaves a field
 * empty and checks that nothing is sent.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.utils.AppUtils;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The cash-back of a completed order: the user's diaries picked, the bank found from the card number, the return sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubmitReturnActivityTest {

    /**
     * Starts the backend once; both tests work on the same order.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Returns true when no dialog was ever shown or the latest one is closed, which these tests
     * treat as loading having ended.
     */
    static boolean loaded() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == null || !latest.isShowing();
    }

    /** The completed order's page, its cash-back not yet asked for, with the card key the app's start-up data gives. */
    static ActivityController<OrderDetailActivity> orderPage() throws Exception {
        // Dropping the stored order's cashbackRequest lets either test run first and still find
        // the cash-back not yet asked for.
        OrderDetailActivityTest.order("M200002").remove("cashbackRequest");
        SignedIn.as(1001);
        AppHelper.syncSignatures(RuntimeEnvironment.getApplication());
        // The card key from the start-up data must be present before the form is used.
        Waiting.until("the start-up data", () -> !"CARD_NO_KEY_PLACEHOLDER".equals(AppHelper.getCardNo(RuntimeEnvironment.getApplication())));
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toOrderDetail(orders, "M200002");
        // Returns the controller rather than the activity so the test can later pause and resume
        // the order page.
        return Shown.started(orders, OrderDetailActivity.class);
    }

    /** The return's second step, reached through the order's cash-back button and the first step. */
    static SubmitReturnActivity secondStep(OrderDetailActivity detail) throws Exception {
        TextView cash = detail.findViewById(R.id.btn_order_sub);
        // The expected label embeds 30000 formatted as yuan, so the wait ends when the order has
        // loaded with that cash-back amount.
        String label = detail.getString(R.string.commentOrder_cash, AppUtils.formatYuan(30000));
        Waiting.until("the completed order", () -> label.contentEquals(cash.getText()));
        Taps.tap(cash);
        SubmitReturnActivity form = Shown.startedActivity(detail, SubmitReturnActivity.class);
        View screen = form.getWindow().getDecorView();
        // The first step is ready when its text is shown and no loading dialog is open.
        Waiting.until("the first step and my diaries", () -> Taps.shown(screen, "写满术后美单即返现300元") != null && loaded());
        Screens.save(form, "return-step-1");
        Taps.tap(form.findViewById(R.id.bottom_bar_btn));
        // The diary's title marks the second step, with the user's diaries loaded.
        Waiting.until("the second step", () -> Taps.shown(screen, "隆鼻三个月的变化") != null && loaded());
        return form;
    }

    @Test
    public void returnsTheCashBackToTheCardGiven() throws Exception {
        ActivityController<OrderDetailActivity> page = orderPage();
        OrderDetailActivity detail = page.get();
        SubmitReturnActivity form = secondStep(detail);
        View screen = form.getWindow().getDecorView();
        // Tapping the diary's title selects it for the return.
        Taps.tap(Taps.shown(screen, "隆鼻三个月的变化"));
        EditText name = form.findViewById(R.id.name);
        EditText card = form.findViewById(R.id.card_number);
        name.setText("王丽");
        // Focus is put on the card field, the number is typed, and focus is moved away; the bank
        // field is then expected to fill from the card number.
        card.requestFocus();
        card.setText("6222020200112233445");
        name.requestFocus();
        EditText bank = form.findViewById(R.id.bank_name);
        Waiting.until("the bank of the card", () -> "中国工商银行".contentEquals(bank.getText()));

        Taps.tap(form.findViewById(R.id.region));
        // The region picker is a dialog. The province is picked before the city, and then the
        // choice is confirmed.
        View areas = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Taps.pick(areas.findViewById(R.id.list_provice), "广东");
        Taps.pick(areas.findViewById(R.id.list_city), "广州");
        Taps.tap(areas.findViewById(R.id.pickcityconfirm));
        Screens.save(form, "return-step-2");
        Taps.tap(form.findViewById(R.id.submit));
        // Submitting opens a confirm dialog, and its right button sends the return.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));

        Waiting.until("the return sent", form::isFinishing);
        JSONObject order = OrderDetailActivityTest.order("M200002");
        // Takes the first stored card, expected to be the one this submission created.
        JSONObject given = BackendServer.start().store.list("cashbackCards").getJSONObject(0);
        assertEquals(given.getString("cardId"), order.getJSONObject("cashbackRequest").getString("cardId"));
        // The request lists exactly one diary id.
        assertEquals("[5003]", order.getJSONObject("cashbackRequest").getJSONArray("gids").toString());
        assertEquals("6222020200112233445", given.getString("account"));
        // The bank address is the province followed by the city.
        assertEquals("广东广州", given.getString("bankAddress"));

        // back on the order's page, read again: the cash-back is asked for
        page.pause().resume();
        TextView cash = detail.findViewById(R.id.btn_order_sub);
        // The cash-back button now reads the applied label instead of the amount.
        Waiting.until("the order read again", () -> detail.getString(R.string.commentOrder_cash_applied).contentEquals(cash.getText()));
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        // Uses the same order and steps as above, but the region is never chosen and the bank
        // lookup is not awaited.
        SubmitReturnActivity form = secondStep(orderPage().get());
        Taps.tap(Taps.shown(form.getWindow().getDecorView(), "隆鼻三个月的变化"));
        ((EditText) form.findViewById(R.id.name)).setText("王丽");
        ((EditText) form.findViewById(R.id.card_number)).setText("6228480011223344");
        Taps.tap(form.findViewById(R.id.submit));
        // The empty field is refused with a toast.
        assertEquals(form.getString(R.string.submit_return_info_null_hint),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString());
        assertFalse(form.isFinishing());
        // No cashbackRequest reaches the stored order.
        assertNull(OrderDetailActivityTest.order("M200002").getJSONObject("cashbackRequest"));
    }
}
