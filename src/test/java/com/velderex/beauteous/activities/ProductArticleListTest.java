/*
 * Opens the product article tab screen for one product through its forwarding controller, against
 * a freshly started backend. It then checks that both tab titles carry their counts and that the
 * first tab lists that product's diary.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.view.View;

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

/** A product item's diaries and posts, a tab each with its count, on the tab screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProductArticleListTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The returned server is not kept, because the test reads only the screen and never the
        // store.
        BackendServer.startFresh();
    }

    @Test
    public void productTabsShowTheirDiaries() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare activity serves as the caller, so the tab screen it starts can be picked up from
        // it.
        SNSForwardController.toProductArticleList(caller, 8801L, 0);
        ArticleListTabActivity tabs = Shown.startedActivity(caller, ArticleListTabActivity.class);
        View root = tabs.getWindow().getDecorView();
        // The counts in the tab titles come from the backend's data for product 8801.
        Waiting.until("tabs", () -> Texts.shows(root, "日记(2)") && Texts.shows(root, "帖子(1)"));
        Waiting.until("first tab", () -> Texts.shows(root, "隆鼻三个月的变化"));
        Screens.save(tabs, "product-articles");
    }
}
