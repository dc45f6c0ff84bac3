package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        BackendServer.start();
    }

    @Test
    public void listsTheHospitalsDoctorsAndOpensOne() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toListDoctorsPage(caller, 2001, "全部医生(2)");
        DoctorListActivity list = Shown.startedActivity(caller, DoctorListActivity.class);
        ListView rows = list.findViewById(R.id.list_content);
        Waiting.until("the hospital's doctors", () -> Texts.shows(rows, "王医生") && Texts.shows(rows, "李医生"));
        assertFalse("a doctor of another hospital", Texts.shows(rows, "张医生"));

        TextView doctor = Texts.find(rows, "李医生");
        int position = rows.getPositionForView(doctor);
        rows.performItemClick(rows.getChildAt(position - rows.getFirstVisiblePosition()), position, 0);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), page.getComponent().getClassName());
        UserInfoObject user = (UserInfoObject) page.getSerializableExtra("KEY_USER_INFO_OBJECT");
        assertEquals(3002, user.getUserid());
        assertEquals(3, user.getType());
    }
}
