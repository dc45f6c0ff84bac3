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
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/**
 * The product web browser (a screen from another version): it shows the page it was given in its
 * front panel, and the page's "meidaila://" script commands set its title, make the title a menu on
 * a product's home page and open diaries and orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
public class ProductWebActivityTest {

    /** The page's script navigating, as the web view reports it to its client. */
    private static void pageNavigates(WebView web, String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePageAndFollowsItsScriptCommands() {
        String page = "https://m.app-host.example/mall/product/7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductWebActivity.class)
                .putExtra("WebActivity.KEY_URL", page);
        ProductWebActivity screen = Robolectric.buildActivity(ProductWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        WebView web = screen.panels[0].getView().findViewById(R.id.webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        pageNavigates(web, "meidaila://setTitle?title=%E7%83%AD%E7%8E%9B%E5%90%89");
        assertEquals("热玛吉", ((TextView) screen.findViewById(R.id.text_header_title)).getText().toString());

        pageNavigates(web, "meidaila://product/home/7");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_arrow).getVisibility());
        screen.findViewById(R.id.linear_title).performClick();
        assertEquals(true, screen.expanded);
        screen.onBackPressed();
        assertEquals(false, screen.expanded);

        pageNavigates(web, "meidaila://jumpTo/articleDetail/5001");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5001, opened.getLongExtra("INTENT_KEY_GROUP_ID", 0));
    }
}
