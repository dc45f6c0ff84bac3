/*
 * Tests the insured-person form reached from the checkout of stock 3003, under Robolectric with a
 * fresh backend. Each test signs in, waits for the start-up data that gives the app its card key,
 * opens the checkout through OrderFlowActivityTest, and taps its insurance row to start the form.
 * The first test submits a valid person. It checks both the result handed back to the order and
 * the ID card the backend kept. The second test checks that an empty field sends nothing and that
 * the server refuses a mismatching ID without storing it.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.datamodels.InsuranceInfoObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The insured person for a stock sold with insurance: the form refuses empty fields, the server checks the ID. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubmitInsuranceActivityTest {

    /**
     * Starts the backend once; both tests read its insurants list.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** The form, opened from the checkout of the insured stock, with the ID key the app's start-up data gives. */
    static SubmitInsuranceActivity insuranceForm() throws Exception {
        SignedIn.as(1002);
        // Fetches the start-up data. The wait that follows holds until AppHelper.getCardNo returns
        // something other than CARD_NO_KEY_PLACEHOLDER.
        AppHelper.syncSignatures(RuntimeEnvironment.getApplication());
        Waiting.until("the start-up data", () -> !"CARD_NO_KEY_PLACEHOLDER".equals(AppHelper.getCardNo(RuntimeEnvironment.getApplication())));
        OrderFlowActivity flow = OrderFlowActivityTest.checkout(3003, 0);
        // One second of looper time lets the checkout page settle before its insurance row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Taps.tap(flow.findViewById(R.id.view_insurance));
        // Consumes the plain start the tap made and checks that it targets the form before
        // building the form from that intent.
        Intent intent = shadowOf(flow).getNextStartedActivity();
        assertEquals(SubmitInsuranceActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SubmitInsuranceActivity.class, intent).setup().get();
    }

    /**
     * Sets all three fields at once, overwriting any earlier text, so a test can refill the form
     * with one field changed.
     */
    static void fill(SubmitInsuranceActivity form, String name, String idCard, String mobile) {
        ((EditText) form.findViewById(R.id.edit_name)).setText(name);
        ((EditText) form.findViewById(R.id.edit_id_card)).setText(idCard);
        ((EditText) form.findViewById(R.id.edit_mobile)).setText(mobile);
    }

    @Test
    public void checksTheInsuredPersonAndHandsThemToTheOrder() throws Exception {
        SubmitInsuranceActivity form = insuranceForm();
        fill(form, "王丽", "110105199003070025", "13800000002");
        ((CheckBox) form.findViewById(R.id.check_agree)).setChecked(true);
        Screens.save(form, "insurance-form");
        // The terms link starts a web screen at the insurance agreement URL. That start is
        // consumed here so later checks see only the submission's effects.
        Taps.tap(Taps.shown(form.getWindow().getDecorView(), "保险条款"));
        assertEquals(ApiUrls.getInsuranceAgreementUrl(), shadowOf(form).getNextStartedActivity().getStringExtra("MDLWebActivity.KEY_URL"));
        Taps.tap(form.findViewById(R.id.text_submit));

        // The form finishes with its result only after the server's ID check passes.
        Waiting.until("the ID checked", form::isFinishing);
        InsuranceInfoObject insured = (InsuranceInfoObject) shadowOf(form).getResultIntent()
                .getSerializableExtra("KEY_SUBMIT_INSURANCE_RESULT");
        assertEquals("王丽", insured.getInsurantName());
        assertEquals("13800000002", insured.getInsurantMobile());
        // The ID card is checked against the backend's stored record, since only name and mobile
        // are read from the result intent.
        assertEquals("110105199003070025", BackendServer.start().store.list("insurants").getJSONObject(0).getString("insurantIdCard"));
    }

    @Test
    public void anEmptyFieldOrAWrongIdIsRefused() throws Exception {
        SubmitInsuranceActivity form = insuranceForm();
        // Counts the stored insurants before any attempt, so the end can show the refused
        // submissions added none.
        int checked = BackendServer.start().store.list("insurants").size();
        fill(form, "王丽", "", "13800000002");
        ((CheckBox) form.findViewById(R.id.check_agree)).setChecked(true);
        // The latest dialog before the tap is remembered. If it is still the latest afterwards, no
        // loading dialog opened and nothing was sent.
        Dialog loading = ShadowDialog.getLatestDialog();
        Taps.tap(form.findViewById(R.id.text_submit));
        assertFalse(form.isFinishing());
        assertEquals(loading, ShadowDialog.getLatestDialog());

        // the check digit does not match: the server's refusal is shown
        fill(form, "王丽", "110105199003070026", "13800000002");
        // With every field filled the request goes out, and only the server can refuse the ID.
        Taps.tap(form.findViewById(R.id.text_submit));
        // Waits until the latest dialog is showing and contains the server's message.
        Waiting.until("the server's refusal", () -> ShadowDialog.getLatestDialog().isShowing() && Taps.shown(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "姓名与身份证号不符，请核对后重新输入") != null);
        assertFalse(form.isFinishing());
        assertEquals(checked, BackendServer.start().store.list("insurants").size());
    }
}
