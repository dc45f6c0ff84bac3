/*
 * Tests asking for a refund of a paid order, under Robolectric with a fresh backend. Each test
 * signs in, opens the order's page through OrderDetailActivityTest, waits until its main button
 * offers a refund, and taps it to start the form. The first test picks a reason, adds a remark and
 * submits. It then follows the order's stored status and the progress screen the form starts. The
 * second test submits with no reason and checks that nothing changes.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.api.ApiUrls;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A refund of a paid order: asked for from the order's page with a reason, then followed on the refund's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubmitRefundActivityTest {

    /**
     * Starts the backend once; the two tests use different orders, so neither sees the other's
     * refund.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** The refund form, opened from the paid order's page. */
    static SubmitRefundActivity refundForm(String orderId) throws Exception {
        SignedIn.as(1001);
        OrderDetailActivity detail = OrderDetailActivityTest.opened(orderId);
        TextView refund = detail.findViewById(R.id.btn_order_main);
        // The button shows the apply-refund label only once the order has loaded as paid.
        Waiting.until("the paid order", () -> detail.getString(R.string.btn_only_apply_refund).contentEquals(refund.getText()));
        Taps.tap(refund);
        return Shown.startedActivity(detail, SubmitRefundActivity.class);
    }

    /**
     * Reads the order's stored status, turning a failed read into an AssertionError so the helper
     * can be called inside a wait condition.
     */
    static int status(String orderId) {
        try {
            return OrderDetailActivityTest.order(orderId).getIntValue("status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void asksForTheRefundAndShowsItsProgress() throws Exception {
        SubmitRefundActivity form = refundForm("M100001");
        LinearLayout reasons = form.findViewById(R.id.linear_reasons);
        // Picks a reason by its shown text within the reasons list.
        Taps.tap(Taps.shown(reasons, "预约不上"));
        ((EditText) form.findViewById(R.id.edit_remark)).setText("医生排期已满");
        Screens.save(form, "refund-submit");
        Taps.tap(form.findViewById(R.id.text_submit_refund));

        // The stored status reaches 6 once the server has taken the refund request.
        Waiting.until("the refund asked for", () -> status("M100001") == 6);
        // The server stores the reason and the remark joined by a full-width semicolon.
        assertEquals("预约不上；医生排期已满",
                OrderDetailActivityTest.order("M100001").getJSONObject("refund").getString("refundReason"));
        // The form itself starts the refund progress screen after submitting.
        RefundDetailActivity progress = Shown.startedActivity(form, RefundDetailActivity.class);
        Waiting.until("the refund's progress", () -> Taps.shown(progress.getWindow().getDecorView(), "预约不上；医生排期已满") != null);
        Screens.save(progress, "refund-detail");
        // The progress screen shows the waiting-for-handling string.
        assertNotNull(Taps.shown(progress.getWindow().getDecorView(), progress.getString(R.string.wait_refund_deal)));
    }

    @Test
    public void aRefundNeedsAReason() throws Exception {
        SubmitRefundActivity form = refundForm("M100003");
        // Submitting with no reason chosen is refused on the device with a toast.
        Taps.tap(form.findViewById(R.id.text_submit_refund));
        assertEquals(form.getString(R.string.refund_tip_choose_at_least_one),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString());
        // No screen starts and the order's stored status stays at 3, so no request reached the
        // server.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        assertEquals(3, status("M100003"));
        // The refund-process link opens a web screen at the refund help URL.
        Taps.tap(Taps.shown(form.getWindow().getDecorView(), "退款流程"));
        assertEquals(ApiUrls.ShopApiUrls.getRefundHelpUrl(), shadowOf(form).getNextStartedActivity().getStringExtra("MDLWebActivity.KEY_URL"));
    }
}
