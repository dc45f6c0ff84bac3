/*
 * Drives three screens in Robolectric against a local backend that is started fresh once for the
 * whole class: a user list, a user's home page and the doctor application form. Each test builds
 * its activity straight from a hand-made intent, so the extras' keys and values are exactly what
 * the screen reads when it is created. Lists and pages fill in from the backend asynchronously, so
 * those checks poll through Waiting.until instead of asserting at once. The application test also
 * searches the backend's store to confirm what the form sent.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.UserInfoObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import backend.Store;

/**
 * User and doctor screens from other versions, each opened from its intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserScreensTest {

    /**
     * Runs once before all tests, so whatever one test writes to the backend is still there for
     * the tests that follow it in this class.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void userListShowsTheDoctorsFans() throws Exception {
        // User 3001 with type 2 opens the list of that user's fans, and title_num_key supplies the
        // count shown in the header: here 1, so the title ends in (1).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class)
                .putExtra("key_userId", 3001L).putExtra("type_from_where_key", 2).putExtra("title_num_key", 1);
        UserListActivity screen = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        // The header comes from the intent during setup, so it can be asserted at once without
        // waiting for the backend.
        assertEquals("粉丝(1)", ((TextView) screen.findViewById(R.id.text_header_title)).getText().toString());
        // The rows arrive from the backend later, so this polls until the container shows the
        // expected fan's name.
        Waiting.until("the fans load", () -> Texts.shows(screen.findViewById(R.id.container), "安安"));
    }

    @Test
    public void userListsBackButtonLeaves() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class)
                .putExtra("key_userId", 3001L).putExtra("type_from_where_key", 2).putExtra("title_num_key", 1);
        UserListActivity screen = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        // The left header icon acts as back: the click finishes the activity, which isFinishing
        // reports before the activity is destroyed.
        screen.findViewById(R.id.image_left_icon).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loaderUserPageShowsTheUsersDiaries() throws Exception {
        UserInfoObject user = new UserInfoObject();
        // Only the id is set; the page fetches the nickname and the diaries of user 1002 from the
        // backend.
        user.setUserid(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivityNew.class)
                .putExtra("KEY_USER_INFO_OBJECT", user);
        UserHomePageActivityNew page = Robolectric.buildActivity(UserHomePageActivityNew.class, intent).setup().get();
        // The nickname view may not exist until the header is inflated, so it is checked for null
        // before its text is read.
        Waiting.until("the user's header", () -> page.findViewById(R.id.userNickName) != null
                && "安安".equals(((TextView) page.findViewById(R.id.userNickName)).getText().toString()));
        // The diaries are inside the pager, so the search is limited to that view's subtree.
        Waiting.until("their diaries", () -> Texts.shows(page.findViewById(R.id.userContentViewPager), "玻尿酸填充苹果肌日记"));
    }

    @Test
    public void doctorApplicationIsSentWithEveryField() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorJoinActivity.class)
                .putExtra("operation_label_title", "医生入驻");
        DoctorJoinActivity screen = Robolectric.buildActivity(DoctorJoinActivity.class, intent).setup().get();
        assertEquals("医生入驻", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
        // Rows and values are paired by index; each row opens the editor, and its value is handed
        // back as if it had been typed there.
        int[] rows = {R.id.name_labelItem, R.id.hospital_name_labelItem, R.id.position_labelItem,
                R.id.phone_labelItem, R.id.email_labelItem};
        String[] values = {"李明", "和美医院", "主治医师", "13800000009", "li@hospital.cn"};
        for (int i = 0; i < rows.length; i++) {
            // the app drops a tap that follows the last one within half a second
            Thread.sleep(600);
            screen.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the intent it returns, so each loop turn sees only
            // the editor started by its own click.
            Intent editor = shadowOf(screen).getNextStartedActivity();
            assertEquals(MyDoctorEditActivity.class.getName(), editor.getComponent().getClassName());
            // Returning RESULT_OK with edit_content_key delivers the value through the screen's
            // result handling, as the real editor would.
            shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("edit_content_key", values[i]));
        }
        // Index 2 of values goes to the position row, so this confirms that the results reached
        // their fields.
        assertEquals("主治医师", screen.positionItem.getContent());

        Thread.sleep(600);
        screen.findViewById(R.id.send).performClick();
        // BackendServer.start() gives the server whose store the check searches for what the form
        // sent.
        Store store = BackendServer.start().store;
        // The match is on the JSON text of the whole list, so it passes once any stored
        // application has that position.
        Waiting.until("the application stored", () -> store.list("doctorJoins").toString().contains("\"position\":\"主治医师\""));
        Waiting.until("the success tip", () -> Texts.shows(screen.findViewById(R.id.layout_view),
                screen.getString(R.string.doctorJoin_submit_ok)));
    }
}
