/*
 * Opens two screens directly from hand-built intents under Robolectric and checks what they show.
 * The product tab screen loads item 12's tabs and first list from the fresh backend. The test
 * waits for a diary title before checking the tab counts. The web screen is checked for the URL it
 * hands its WebView and for copying a page title into its header.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;

import com.velderex.beauteous.Waiting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import backend.BackendServer;

import java.util.concurrent.TimeUnit;

/**
 * Shop and web screens from other versions, each opened from its intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShopAndWebScreensTest {

    /**
     * Starts the backend once so the product tabs have data to load.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void productTabsShowTheItemsDiaries() throws Exception {
        // item 12 is rhinoplasty: one diary names it, no post
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductTabListActivity.class)
                .putExtra("key_product_tab_item_id", 12L).putExtra("key_product_tab_index", 0);
        // The extras give the item id as a long and the starting tab index. The content is then
        // searched for text once the first list has arrived.
        ProductTabListActivity screen = Robolectric.buildActivity(ProductTabListActivity.class, intent).setup().get();
        View content = screen.findViewById(R.id.container);
        Waiting.until("the tabs and the first list load", () -> Texts.shows(content, "隆鼻三个月的变化"));
        assertEquals(true, Texts.shows(content, "日记(1)"));
        assertEquals(true, Texts.shows(content, "帖子(0)"));
    }

    @Test
    public void webScreenLoadsItsPageAndShowsItsTitle() {
        String page = "https://m.app-host.example/help/faq";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("WebActivity.KEY_URL", page);
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Lets 600 ms of looper time pass so any load the screen posts with a delay has run before
        // the URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // The shadow WebView records URLs but fetches nothing, so the test calls the screen's
        // chrome client itself to deliver a title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "常见问题");
        assertEquals("常见问题", ((TextView) screen.findViewById(R.id.text_header_title)).getText().toString());
    }
}
