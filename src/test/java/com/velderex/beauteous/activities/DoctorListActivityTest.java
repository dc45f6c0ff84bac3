/*
 * Walks from a hospital's user page to its doctor list and on to one doctor's page. A
 * UserInfoObject with userid 2001 and type 2 is opened through SNSForwardController, the section
 * row whose text comes from R.string.section_all_doctors_count with 2 is tapped, and the resulting
 * DoctorListActivity is checked for the two expected doctors, the absence of a third, and the
 * intent that a row tap starts.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** A hospital's doctors, and a tap on one opening the doctor's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DoctorListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void listsTheHospitalsDoctorsAndOpensOne() throws Exception {
        // the hospital's page, then its "all doctors" row
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoObject hospital = new UserInfoObject();
        hospital.setUserid(2001);
        hospital.setType(2);
        SNSForwardController.toUserPage(caller, hospital);
        UserHomePageActivity page = Shown.startedActivity(caller, UserHomePageActivity.class);
        String allDoctors = page.getString(R.string.section_all_doctors_count, 2);
        // The row may lie below the visible part of the list, so each check scrolls down by half
        // the list's height before looking for the text; the null check covers checks that run
        // before the list exists.
        Ticking.until("the hospital's doctors row", () -> {
            ListView sections = page.findViewById(R.id.list_content);
            if (sections != null) {
                sections.scrollListBy(sections.getHeight() / 2);
            }
            return Texts.shows(sections, allDoctors);
        });
        // Waits more than half a second so the following tap is not dropped as too close to an
        // earlier one.
        Thread.sleep(600);
        Texts.tap(page.findViewById(R.id.list_content), allDoctors);
        DoctorListActivity list = Shown.startedActivity(page, DoctorListActivity.class);
        assertTrue(Texts.shows(list.findViewById(R.id.relative_header_bar), page.getString(R.string.title_all_doctors, 2)));
        ListView rows = list.findViewById(R.id.list_content);
        Waiting.until("the hospital's doctors", () -> Texts.shows(rows, "王医生") && Texts.shows(rows, "李医生"));
        assertFalse("a doctor of another hospital", Texts.shows(rows, "张医生"));

        TextView doctor = Texts.find(rows, "李医生");
        // getChildAt counts only attached, visible children, so the adapter position is turned
        // into a child index by subtracting the first visible position: position 5 with position 3
        // first on screen gives child 2.
        int position = rows.getPositionForView(doctor);
        rows.performItemClick(rows.getChildAt(position - rows.getFirstVisiblePosition()), position, 0);
        Intent doctorPage = shadowOf(list).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), doctorPage.getComponent().getClassName());
        // The doctor's page receives the doctor as a serialized UserInfoObject extra, whose id and
        // type are then checked.
        UserInfoObject user = (UserInfoObject) doctorPage.getSerializableExtra("KEY_USER_INFO_OBJECT");
        assertEquals(3002, user.getUserid());
        assertEquals(3, user.getType());
    }
}
