/*
 * Drives the in-app web screen under Robolectric, whose web view fetches nothing on its own.
 * open() starts the screen through the forward controller from a throwaway caller. pageLoads()
 * hands a URL straight to the web view's client, as if the page had navigated, then drains the
 * main looper so the resulting UI changes are in place before the assertions. The first test sends
 * the page's commands in order, each later one changing what an earlier one set, then presses
 * back. The second checks which links start another screen and which load in the web view.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.controllers.BaseForwardController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The in-app web page: loads its URL; the page's commands set its title, share and search buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MDLWebActivityTest {

    /**
     * The page every test opens; comparing the last loaded URL with it shows whether a later link
     * replaced the page.
     */
    private static final String URL = "https://m.velderex.com/help/coupon";

    /** What the page asks for, as its web view hands it to the app. */
    private static void pageLoads(WebView webView, String url) {
        // The client's own decision is what is tested: it starts a screen, acts on a command, or
        // calls loadUrl itself, and that call is the only way the last loaded URL can change here.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MDLWebActivity open() throws InterruptedException {
        // A bare activity whose only role is to be the context the controller starts the web
        // screen from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaseForwardController.toMDLWebActivity(caller, URL);
        return Shown.startedActivity(caller, MDLWebActivity.class);
    }

    @Test
    public void thePageLoadsAndItsShareAndSearchButtonsWork() throws Exception {
        MDLWebActivity page = open();
        // The web view sits inside the fragment placed in R.id.container, so it is reached through
        // the fragment manager rather than the activity's own views.
        WebView webView = page.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.webview);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        // The title arrives percent-encoded in the command URL, and the header must show it
        // decoded.
        pageLoads(webView, "meidaila://setTitle?title=%E4%BC%98%E6%83%A0%E5%88%B8%E8%AF%B4%E6%98%8E");
        assertEquals("优惠券说明", ((TextView) page.findViewById(R.id.text_header_title)).getText().toString());

        pageLoads(webView, "meidaila://setShare?title=%E6%98%A5%E5%AD%A3%E4%B8%93%E5%9C%BA&desc=%E6%BB%A1%E5%87%8F");
        View share = page.findViewById(R.id.image_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        // Waits past the half-second window in which the app drops a repeated tap; without it the
        // click below would be ignored.
        Thread.sleep(600);
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shareDialog = ShadowDialog.getLatestDialog();
        assertTrue(shareDialog.isShowing());
        // Dismissed so it no longer counts as the latest dialog.
        shareDialog.dismiss();

        pageLoads(webView, "meidaila://enableSearch?referer=%E7%8E%BB%E5%B0%BF%E9%85%B8");
        View search = page.findViewById(R.id.image_right_icon);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Turning search on hides share but keeps its space, hence INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, share.getVisibility());
        Thread.sleep(600);
        search.performClick();
        // Robolectric only records started intents, so the search screen is checked through the
        // next recorded intent instead of being shown.
        Intent searching = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searching.getComponent().getClassName());
        assertEquals("玻尿酸", searching.getStringExtra("search_from_where"));

        // with no page to go back to, back closes it
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkToAnAppScreenOpensItAndOtherPagesLoadInPlace() throws Exception {
        MDLWebActivity page = open();
        WebView webView = page.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.webview);

        pageLoads(webView, "https://m.velderex.com/stock/detail/88");
        // The stock link is intercepted: the detail screen is started, and the unchanged last URL
        // shows the web view did not load it.
        Intent commodity = shadowOf(page).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), commodity.getComponent().getClassName());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        // another page of the site loads in place
        pageLoads(webView, "https://m.velderex.com/help/refund");
        assertEquals("https://m.velderex.com/help/refund", shadowOf(webView).getLastLoadedUrl());
    }
}
