/*
 * Runs the project-info editor on stored article group 5003 and checks what a save writes back.
 * The group is read from the server's "articleGroups" list, converted to ArticleGroupObject and
 * passed to SNSForwardController.toEditProjectInfo; the editor is then built from the intent that
 * call started for a result. Rows of list_content are opened by position with openRow, each edit
 * is confirmed with the title bar's text_right_word, and the final assertions read the "operation"
 * object of the same stored group.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.fragments.EditProjectInfoFragment;
import com.velderex.beauteous.json.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/** Edit project info: a diary's doctor (from its hospital's list), price and a before-photo, saved to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EditBeautifyProjectInfoActivityTest {

    /**
     * Kept from startFresh so the test can read the store's lists directly.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }

    /**
     * The 600 ms pause keeps consecutive taps more than half a second apart; idling the main
     * looper afterwards runs whatever the click posted before the next assertion.
     */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Passes the row index as both position and id and takes the child at that index, which
     * matches the adapter position only while the list is unscrolled.
     */
    static void openRow(Activity edit, int row) {
        ListView rows = edit.findViewById(R.id.list_content);
        rows.performItemClick(rows.getChildAt(row), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the message from the latest toast's custom view, where it sits in R.id.content; this
     * throws if no toast has been shown.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void doctorPriceAndPhotoAreSaved() throws Exception {
        SignedIn.as(1001);
        JSONObject stored = null;
        // The loop keeps the last group with gid 5003; with none, stored stays null and the
        // conversion below fails.
        for (Object item : server.store.list("articleGroups")) {
            stored = ((JSONObject) item).getLongValue("gid") == 5003 ? (JSONObject) item : stored;
        }
        ArticleGroupObject group = AppUtils.fromJson(stored.toJSONString(), ArticleGroupObject.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toEditProjectInfo(caller, 1, group, true);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        EditBeautifyProjectInfoActivity edit = Robolectric.buildActivity(EditBeautifyProjectInfoActivity.class, started.intent).setup().get();
        View done = edit.findViewById(R.id.text_right_word);

        // the doctor, from the hospital's doctors
        openRow(edit, 1);
        ListView found = edit.findViewById(R.id.doctor_search_result_list);
        // The adapter is checked for null first because it appears only once the doctors arrive;
        // two is the hospital's doctor count.
        Waiting.until("the hospital's doctors", () -> found.getAdapter() != null && found.getAdapter().getCount() == 2);
        // Idling lays out the result rows so that getChildAt(0) returns the first doctor's row.
        shadowOf(Looper.getMainLooper()).idle();
        found.performItemClick(found.getChildAt(0), 0, 0);
        assertEquals("王医生", ((EditText) edit.findViewById(R.id.deal_info_input)).getText().toString());
        tap(done);

        // the price: a word is refused, a number kept
        openRow(edit, 2);
        // The price row reuses deal_info_input, the same field the doctor row filled.
        EditText price = edit.findViewById(R.id.deal_info_input);
        price.setText("一万");
        // A price written in words is refused with the no-number tip and the row stays open, so
        // the same field can be corrected and confirmed again.
        tap(done);
        assertEquals(edit.getString(R.string.toast_deal_price_no_number_tip), toast());
        price.setText("15000");
        tap(done);
        ListView rows = edit.findViewById(R.id.list_content);
        // Row 1 of the summary list must still show the chosen doctor after both edits.
        assertTrue(((TextView) rows.getChildAt(1).findViewById(R.id.text_Content)).getText().toString().contains("王医生"));

        // a before-photo from the picker
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        // The picture is 200 by 300, so the height stored for the before-photo must be 300.
        bitmap.eraseColor(Color.BLUE);
        File file = new File(edit.getFilesDir(), "before.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageBean picked = new ImageBean();
        picked.setImagePath(file.getAbsolutePath());
        // The picked image reaches the fragment through LocalImageStore; the result is delivered
        // straight to the fragment found by its tag, with null data, so no picker screen is
        // involved.
        LocalImageStore.setSelectedImages(new ArrayList<>(Collections.singletonList(picked)));
        edit.getSupportFragmentManager().findFragmentByTag(EditProjectInfoFragment.getFragmentTag())
                .onActivityResult(101, Activity.RESULT_OK, null);

        tap(edit.findViewById(R.id.text_right_word));
        // The wait ends only when the editor finishes; its result code must then be RESULT_OK.
        Waiting.until("saved", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JSONObject operation = stored.getJSONObject("operation");
        assertEquals("王医生", operation.getJSONObject("doctor").getString("doctorName"));
        assertEquals(3001, operation.getJSONObject("doctor").getLongValue("doctorId"));
        assertEquals(15000, operation.getIntValue("price"));
        // The test never sets a hospital, so this name must come from the stored group itself.
        assertEquals("和美医院", operation.getJSONObject("hospital").getString("hospitalName"));
        assertEquals(300, operation.getJSONArray("beforePhotoes").getJSONObject(0).getIntValue("h"));
    }
}
