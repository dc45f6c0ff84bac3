/*
 * Checks DeepLinkRouter from outside: links that linkifyUrls turns into spans are clicked, and
 * URLs passed to routeUrl are checked for the intent they start or for a false result. Every
 * started intent is read back from the shadow of one plain activity, which records it instead of
 * launching anything. The cases are links inside a text, each recognised web path of the app's
 * site, and URLs the router declines, after which no intent may be left started.
 */
package com.velderex.beauteous.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Spannable;
import android.widget.TextView;

import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.activities.CommodityDetailActivity;
import com.velderex.beauteous.activities.LoginActivity;
import com.velderex.beauteous.activities.MDLWebActivity;
import com.velderex.beauteous.activities.OrderDetailActivity;
import com.velderex.beauteous.activities.OrderListTabActivity;
import com.velderex.beauteous.activities.PushForwardActivity;
import com.velderex.beauteous.activities.SearchCommodityActivity;
import com.velderex.beauteous.activities.TagDetailActivity;
import com.velderex.beauteous.activities.UserHomePageActivity;
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.views.MDLUrlSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** Links in the app's texts and URLs from pushes and blocks open the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeepLinkRouterTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity with an
     * empty record of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Clicks the link the text shows for url. */
    private Intent click(Spannable text, String url) {
        // The view exists only to be passed to the span's onClick.
        TextView view = new TextView(activity);
        // The URL must match exactly, so callers give the form the span holds, such as the phone
        // link written as tel: with its dashes removed.
        for (MDLUrlSpan span : text.getSpans(0, text.length(), MDLUrlSpan.class)) {
            if (span.getURL().equals(url)) {
                span.onClick(view);
                // Returns the intent the click started, or null if it started none.
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // Fails with the whole text so the message shows which links were made.
        throw new AssertionError("no link for " + url + " in " + text);
    }

    private Intent route(String url) {
        // The URL is the assertion message, so a refused route names itself; false is passed for
        // the browser preference that the declining test sets to true.
        assertTrue(url, DeepLinkRouter.routeUrl(activity, url, false));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksInATextOpenTheirScreens() {
        // The text holds one web link and one phone number written with dashes; the clicks below
        // show the number linked as tel:4000000000.
        Spannable text = DeepLinkRouter.linkifyUrls("看看 https://m.velderex.com/stock/detail/88 或致电 400-000-0000", 0xFFFF5660, true);

        Intent commodity = click(text, "https://m.velderex.com/stock/detail/88");
        assertEquals(CommodityDetailActivity.class.getName(), commodity.getComponent().getClassName());
        // The id is the last path segment, 88.
        assertEquals(88, commodity.getLongExtra("KEY_COMMODITY_ID", 0));

        Intent call = click(text, "tel:4000000000");
        // The link starts a call action, not a dial screen.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        // an mdl:// link stays in the app: the push forward screen takes it and opens the diary
        Intent view = route("mdl://articlegroup/x/5001");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent is bound to the app's own package, so only the app's activities can resolve
        // it.
        assertEquals(activity.getPackageName(), view.getPackage());
        // Resolving through the package manager checks that the manifest routes the mdl scheme to
        // PushForwardActivity.
        ResolveInfo handler = activity.getPackageManager().resolveActivity(view, 0);
        assertEquals(PushForwardActivity.class.getName(), handler.activityInfo.name);
        // PushForwardActivity handles its intent during setup; the intent it forwards is read from
        // its own shadow.
        PushForwardActivity forward = Robolectric.buildActivity(PushForwardActivity.class, view).setup().get();
        Intent diary = shadowOf(forward).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(5001, diary.getLongExtra("INTENT_KEY_GROUP_ID", 0));
    }

    @Test
    public void eachAppWebPathOpensItsScreen() {
        // The www host is accepted as well, and the topic path's last segment, 5002, becomes the
        // group id.
        Intent group = route("https://www.velderex.com/forum/topic/5002");
        assertEquals(5002, group.getLongExtra("INTENT_KEY_GROUP_ID", 0));

        Intent doctor = route("https://m.velderex.com/doctor/3001");
        assertEquals(UserHomePageActivity.class.getName(), doctor.getComponent().getClassName());
        // The doctor path gives a user object carrying the id 3001 and type 3.
        UserInfoObject user = (UserInfoObject) doctor.getSerializableExtra("KEY_USER_INFO_OBJECT");
        assertEquals(3001, user.getUserid());
        assertEquals(3, user.getType());

        // The search parameter is a URL-encoded JSON object; the router decodes it into the
        // SearchMapObject whose key, city and effectId are checked below.
        Intent search = route("https://m.velderex.com/mall?search=%7B%22key%22%3A%22%E7%9C%BC%22%2C%22location%22%3A%7B%22city%22%3A%22%E5%8C%97%E4%BA%AC%22%7D%2C%22item%22%3A%7B%22effectId%22%3A21%7D%7D");
        assertEquals(SearchCommodityActivity.class.getName(), search.getComponent().getClassName());
        SearchMapObject map = (SearchMapObject) search.getSerializableExtra("search_map_key");
        assertEquals("眼", map.getKey());
        assertEquals("北京", map.getCity());
        assertEquals(21, map.getEffectId());

        assertEquals(TagDetailActivity.class.getName(), route("https://m.velderex.com/forum/major-tag/12/topics").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), route("https://m.velderex.com/user/login").getComponent().getClassName());
        Intent order = route("https://m.velderex.com/mall/order/99");
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order id arrives as a string extra, "99", not a long.
        assertEquals("99", order.getStringExtra("KEY_ORDER_ID"));
        assertEquals(OrderListTabActivity.class.getName(), route("https://m.velderex.com/i/orders").getComponent().getClassName());

        // A path of the app's site with no screen of its own opens in the in-app web view when no
        // browser is preferred.
        Intent web = route("https://m.velderex.com/help/faq");
        assertEquals(MDLWebActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void linksTheAppCannotOpenAreLeftToTheCaller() {
        // with a browser preferred, an unknown path of the app's site is not opened here
        assertFalse(DeepLinkRouter.routeUrl(activity, "https://m.velderex.com/help/faq", true));
        // Another host, a host that only ends in the site's name, and a URL without a scheme are
        // all declined, so the match is on the host itself.
        assertFalse(DeepLinkRouter.routeUrl(activity, "https://example.com/stock/detail/88", false));
        assertFalse(DeepLinkRouter.routeUrl(activity, "https://xvelderex.com/stock/detail/88", false));
        assertFalse(DeepLinkRouter.routeUrl(activity, "m.velderex.com/stock/detail/88", false));
        // a diary link without its id
        assertFalse(DeepLinkRouter.routeUrl(activity, "https://m.velderex.com/forum/topic/", false));
        // A search parameter that is not valid JSON yields false rather than an exception.
        assertFalse(DeepLinkRouter.routeUrl(activity, "https://m.velderex.com/mall?search=%7Bbroken", false));
        // None of the declined URLs started anything, since each earlier route took its own intent
        // off the record.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
