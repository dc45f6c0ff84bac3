/*
 * Opens the community list of welfare activities through the app's own navigation call and checks
 * that rows loaded from the backend show each state label. The list fills asynchronously, so each
 * check waits. The last check moves through the list until it reaches the ended label, because
 * that row can lie below the first screen.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** The community list of welfare activities: each tells whether it runs, is still to come or has ended. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WelfareActivityListTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void activitiesShowTheirState() throws Exception {
        // A bare activity serves only as the caller; the controller starts the list from it with
        // type 2 and that title.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toCommunityListActivity(caller, 2, "福利活动");
        CommunityListActivity list = Shown.startedActivity(caller, CommunityListActivity.class);
        View root = list.getWindow().getDecorView();
        Waiting.until("running", () -> Texts.shows(root, "植发术后一个月") && Texts.shows(root, "进行中"));
        // The screenshot is taken once the running entry has loaded.
        Screens.save(list, "welfare-activities");
        Waiting.until("to come", () -> Texts.shows(root, "热玛吉前后对比") && Texts.shows(root, "未开始"));
        // The list view is needed so the search can move through rows that are not yet laid out.
        ListView rows = root.findViewById(R.id.list_content);
        Waiting.until("ended", () -> Texts.scrolledTo(rows, "已结束") && Texts.shows(root, "祛斑后的护理心得"));
    }
}
