package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.velderex.beauteous.Screens;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.BoardItemObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** The list of boards: a tap opens that board. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommunityListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void boardListOpensTheTappedBoard() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toCommunityListActivity(caller, 1, "圈子列表");
        CommunityListActivity list = Shown.startedActivity(caller, CommunityListActivity.class);
        View root = list.getWindow().getDecorView();
        Waiting.until("boards", () -> Texts.shows(root, "皮肤美容"));
        Screens.save(list, "community-list");

        Texts.tap(root, "皮肤美容");
        assertEquals(7002, ((BoardItemObject) shadowOf(list).peekNextStartedActivity()
                .getSerializableExtra("board_object_key")).getBid());
    }
}
