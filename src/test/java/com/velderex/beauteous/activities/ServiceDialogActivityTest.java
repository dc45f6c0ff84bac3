/*
 * Exercises each mode of the dialog-style screen under Robolectric against a fresh backend. The
 * newcomer tests type a phone and read the code the backend recorded in its smsCodes store. They
 * then enter that code or one sure to differ, and check whether the gift is granted and the user
 * signed in. The shop test opens the special-service, favor and contact modes through the forward
 * controller with hand-built objects, and checks what each shows and returns. Buttons are found by
 * walking the whole view tree and tapping the last match, since the flow's fragments stack over
 * each other.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.NewerPopupManager;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.ecommerce.FavorItemObject;
import com.velderex.beauteous.datamodels.ecommerce.SpecialServiceObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The dialog-style screens by KEY_DIALOG_TYPE: the newcomer gift, special service, favor and contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ServiceDialogActivityTest {

    /**
     * Starts the backend once for all three tests; the newcomer tests read their SMS codes back
     * from its store.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Scans every recorded SMS for the phone and keeps the last match, so a later code replaces an
     * earlier one. It returns null if nothing was sent to that number yet.
     */
    private static String codeSentTo(String phone) throws Exception {
        String code = null;
        for (Object item : BackendServer.start().store.list("smsCodes")) {
            if (phone.equals(((JSONObject) item).getString("phone"))) {
                code = ((JSONObject) item).getString("code");
            }
        }
        return code;
    }

    /** A tap, half a second after the last one (the app drops quicker ones). */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        // The gap is made on both the real clock and the looper's clock, so it holds whichever
        // clock the app checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the topmost view with the id (the fragments of the flow stand over each other). */
    private static void clickLast(Activity activity, int id) throws InterruptedException {
        // Relies on collect's parent-before-children order, in which a view found later lies in a
        // subtree added after the earlier one. found.get throws if no view has the id.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        tap(found.get(found.size() - 1));
    }

    /**
     * Walks the tree depth-first, adding a view before its descendants and visiting siblings in
     * child order.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void aNewcomerTakesTheGiftWithPhoneAndCode() throws Exception {
        // a signed-out user gets the newcomer popup on the main screen (the popup manager lives
        // as long as the process: one made for an earlier test's application is dropped)
        NewerPopupManager.getInstance(RuntimeEnvironment.getApplication()).reset();
        // The main screen is started with an explicit intent to itself. The popup icon is then
        // awaited because it becomes visible after setup, not during it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View popup = main.findViewById(R.id.image_icon);
        Waiting.until("newcomer popup shown", () -> popup.getVisibility() == View.VISIBLE);
        tap(popup);
        ServiceDialogActivity dialog = Shown.startedActivity(main, ServiceDialogActivity.class);
        // The popup passes its block item along; 301 matches the id the second test builds by
        // hand.
        assertEquals(301, ((BlockItemObject) dialog.getIntent().getSerializableExtra("KEY_NEWER_TIP_OBJ")).getLiId());

        // the back key does not close it
        dialog.onBackPressed();
        // onBackPressed is called directly, and the screen must not start finishing.
        assertFalse(dialog.isFinishing());

        ((EditText) dialog.findViewById(R.id.edit_input_phone)).setText("13900000009");
        // The first press of the bottom button sends a code for the typed phone and moves the flow
        // to its code step.
        clickLast(dialog, R.id.btn_finish);
        Waiting.until("code sent", () -> {
            try {
                return codeSentTo("13900000009") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The code step shows the phone the code went to.
        assertEquals("13900000009", ((TextView) dialog.findViewById(R.id.text_phone)).getText().toString());

        ((EditText) dialog.findViewById(R.id.edit_code)).setText(codeSentTo("13900000009"));
        // The same id is pressed again, and clickLast now finds the code step's button rather than
        // the first step's.
        clickLast(dialog, R.id.btn_finish);
        // The tip view exists only once the gift step has been added, so its presence marks that
        // the server accepted the code.
        Waiting.until("gift taken", () -> dialog.findViewById(R.id.text_get_tip) != null);
        assertEquals("新人礼包已放入账户", ((TextView) dialog.findViewById(R.id.text_get_tip)).getText().toString());
        assertEquals("领取成功", ((TextView) dialog.findViewById(R.id.text_tip_title)).getText().toString());
        // the newcomer is signed in as the new account
        assertEquals("13900000009", new UserInfoStore(dialog).getUserInfo().getLoginCode());
        com.velderex.beauteous.Screens.save(dialog, "newcomer-gift");

        // the button opens the gift's block: the coupon list
        clickLast(dialog, R.id.btn_finish);
        // After the gift, the button finishes the dialog and starts the coupon list.
        assertTrue(dialog.isFinishing());
        assertEquals(MyCouponListActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedAndAnInvalidPhoneGoesNoFurther() throws Exception {
        // Opens the newcomer mode directly with a hand-built block item and cover, skipping the
        // main screen and its popup.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        BlockItemObject tip = new BlockItemObject();
        tip.setLiId(301);
        PicObject cover = new PicObject();
        cover.setUrl("https://up.qbox.me/files/newcomer.jpg");
        cover.setW(600);
        cover.setH(400);
        tip.setCover(cover);
        ECForwardController.toNewerDialog(main, tip);
        ServiceDialogActivity dialog = Shown.startedActivity(main, ServiceDialogActivity.class);

        ((EditText) dialog.findViewById(R.id.edit_input_phone)).setText("12345");
        // A five-digit phone goes no further: the code step never appears, so its field is not in
        // the tree.
        clickLast(dialog, R.id.btn_finish);
        assertEquals(null, dialog.findViewById(R.id.edit_code));

        ((EditText) dialog.findViewById(R.id.edit_input_phone)).setText("13900000008");
        clickLast(dialog, R.id.btn_finish);
        Waiting.until("code sent", () -> {
            try {
                return codeSentTo("13900000008") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The real code is read first, so the wrong code can never happen to match it.
        String wrong = codeSentTo("13900000008").equals("000000") ? "111111" : "000000";
        ((EditText) dialog.findViewById(R.id.edit_code)).setText(wrong);
        clickLast(dialog, R.id.btn_finish);
        // Two seconds of looper time let the refusal arrive and be handled. After that, no gift
        // step may appear and no user may be stored.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(null, dialog.findViewById(R.id.text_get_tip));
        assertFalse(new UserInfoStore(dialog).hasUserInfo());
    }

    @Test
    public void theShopDialogsShowWhatTheyAreGiven() throws Exception {
        // One bare caller starts all three shop dialogs in turn, and each started screen is taken
        // from the caller's shadow.
        Activity commodity = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialServiceObject service = new SpecialServiceObject();
        service.setTitle("术后护理");
        service.setDesc("专人回访三个月");
        ECForwardController.toSPServiceDialog(commodity, service);
        ServiceDialogActivity serviceDialog = Shown.startedActivity(commodity, ServiceDialogActivity.class);
        assertEquals("术后护理", ((TextView) serviceDialog.findViewById(R.id.text_title)).getText().toString());
        assertEquals("专人回访三个月", ((TextView) serviceDialog.findViewById(R.id.text_brief)).getText().toString());
        // The close image must have a drawable loaded, not just exist.
        assertNotNull(((ImageView) serviceDialog.findViewById(R.id.close)).getDrawable());
        tap(serviceDialog.findViewById(R.id.close));
        assertTrue(serviceDialog.isFinishing());

        FavorItemObject favor = new FavorItemObject();
        favor.setType(1);
        favor.setContent("满1000减100");
        favor.setDetail("下单即减");
        // A type 1 favor shows its content as the dialog title.
        ECForwardController.toShowSPInfoDialog(commodity, favor);
        ServiceDialogActivity favorDialog = Shown.startedActivity(commodity, ServiceDialogActivity.class);
        assertEquals("满1000减100", ((TextView) favorDialog.findViewById(R.id.text_title)).getText().toString());

        // contacts: only phone, QQ and type 3 get a row; a tap returns the contact
        ArrayList<ContactObject> contacts = new ArrayList<>();
        // Three contacts of types 0, 2 and 3 are built, yet only two get an icon, and the second
        // icon belongs to type 3.
        for (int type : new int[] {0, 2, 3}) {
            ContactObject contact = new ContactObject();
            contact.setType(type);
            contact.setTitle("联系" + type);
            contacts.add(contact);
        }
        ECForwardController.toConsultDialog420(commodity, contacts);
        // The contact dialog is started for a result, so it is taken from the for-result queue,
        // not the plain one.
        Intent started = shadowOf(commodity).getNextStartedActivityForResult().intent;
        ServiceDialogActivity contactDialog = Robolectric.buildActivity(ServiceDialogActivity.class, started).setup().get();
        LinearLayout rows = contactDialog.findViewById(R.id.masker);
        List<View> icons = new ArrayList<>();
        collect(rows, R.id.img_contact, icons);
        assertEquals(2, icons.size());
        tap(icons.get(1));
        // Runs any delayed work after the tap before the result code and intent are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(contactDialog).getResultCode());
        assertEquals(3, ((ContactObject) shadowOf(contactDialog).getResultIntent().getParcelableExtra("contact")).getType());

        // without a type there is nothing to show
        ServiceDialogActivity none = Robolectric.buildActivity(ServiceDialogActivity.class).setup().get();
        assertTrue(none.isFinishing());
    }
}
