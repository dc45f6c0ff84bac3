package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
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
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

/** My publications: my diaries, then my posts under the next tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleListTabActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void myPublicationsByTab() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toMyPublish(caller, "小美");
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        ArticleListTabActivity tabs = Robolectric.buildActivity(ArticleListTabActivity.class, started.intent).setup().get();
        View root = tabs.getWindow().getDecorView();
        // my diaries, newest first
        Waiting.until("my diary", () -> Texts.shows(root, "隆鼻三个月的变化"));
        Screens.save(tabs, "my-publications");

        Texts.tap(root, "我的帖子");
        shadowOf(Looper.getMainLooper()).idle();
        Waiting.until("my post", () -> Texts.shows(root, "双眼皮恢复第30天"));
    }
}
