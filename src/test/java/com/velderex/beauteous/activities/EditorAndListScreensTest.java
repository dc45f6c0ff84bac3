/*
 * Opens three screens from hand-built intents, with no backend, and checks what each shows and
 * returns. The single-line input and the doctor field editor are driven by clicks and judged by
 * the result code and result intent they set; the whole-doctor list is judged by its adapter
 * alone.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.datamodels.DoctorPageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Screens from other versions that open from an intent: the single-line input, the doctor-join
 * field editor and the whole-doctor list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
public class EditorAndListScreensTest {

    @Test
    public void singleLineInputReturnsWhatWasTyped() throws Exception {
        // The title and the starting text come only from the KEY_TITLE_NAME and KEY_DEFAULT_VALUE
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleLineInputActivity.class)
                .putExtra("KEY_TITLE_NAME", "昵称").putExtra("KEY_DEFAULT_VALUE", "小美");
        SingleLineInputActivity screen = Robolectric.buildActivity(SingleLineInputActivity.class, intent).setup().get();
        assertEquals("昵称", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
        EditText input = screen.findViewById(R.id.nick_name);
        assertEquals("小美", input.getText().toString());

        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        // The delete button empties the whole field rather than removing one character.
        screen.findViewById(R.id.delete_btn).performClick();
        assertEquals("", input.getText().toString());
        input.setText("安安");
        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        screen.findViewById(R.id.image_save_btn).performClick();
        // Saving sets RESULT_OK with the typed text under KEY_INPUT_RESULT and finishes the
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("安安", shadowOf(screen).getResultIntent().getStringExtra("KEY_INPUT_RESULT"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void doctorFieldEditorChecksTheFieldItEdits() throws Exception {
        // 26 is the e-mail field: a malformed address is refused with the screen's tip
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDoctorEditActivity.class)
                .putExtra("edit_type_key", 26).putExtra("edit_title_key", "邮箱").putExtra("edit_content_key", "wang@");
        MyDoctorEditActivity screen = Robolectric.buildActivity(MyDoctorEditActivity.class, intent).setup().get();
        assertEquals("邮箱", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
        Thread.sleep(600);
        screen.findViewById(R.id.image_save_btn).performClick();
        // The main looper is idled so the toast posted by the refused save exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.doctorJoin_toast_ok_email), ShadowToast.getTextOfLatestToast());
        // A refused save leaves the result code at RESULT_CANCELED, the value an activity holds
        // until it sets one.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        ((EditText) screen.findViewById(R.id.nick_name)).setText("wang@hospital.cn");
        Thread.sleep(600);
        screen.findViewById(R.id.image_save_btn).performClick();
        // Once the address passes the check, the result intent carries it back under
        // edit_content_key, the same key that brought it in.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("wang@hospital.cn", shadowOf(screen).getResultIntent().getStringExtra("edit_content_key"));
    }

    @Test
    public void wholeDoctorListShowsTheDoctorsItWasGiven() {
        // Each doctor gets only a name; the list travels as a serializable extra under
        // key_whole_doctors.
        ArrayList<DoctorPageObject> doctors = new ArrayList<>();
        for (String name : new String[] {"王医生", "李医生"}) {
            DoctorPageObject doctor = new DoctorPageObject();
            doctor.setDoctorName(name);
            doctors.add(doctor);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorWholeActivity.class)
                .putExtra("operation_label_title", "全部医生").putExtra("key_whole_doctors", doctors);
        DoctorWholeActivity screen = Robolectric.buildActivity(DoctorWholeActivity.class, intent).setup().get();
        assertEquals("全部医生", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
        ListView list = screen.findViewById(R.id.list_content);
        // The adapter's count includes the list's header and footer views, so both are subtracted:
        // one header and one footer with a count of 4 leave 2 doctors.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Positions in the wrapped adapter are shifted by the header count, so the second doctor
        // sits at headers plus one.
        assertEquals("李医生", ((DoctorPageObject) list.getAdapter().getItem(list.getHeaderViewsCount() + 1)).getDoctorName());
    }
}
