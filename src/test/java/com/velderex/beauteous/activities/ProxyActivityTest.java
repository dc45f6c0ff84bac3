/*
 * Builds each proxy activity with a ProxyData extra under KEY_PROXY_DATA, runs it through setup,
 * then inspects what it started. Proxies that simply forward finish themselves during setup and
 * start one screen, with values from the data copied into that screen's extras. Proxies that need
 * an answer start their screen for a result and stay open instead. The login proxy relays the
 * result it gets back to its own caller before finishing.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;
import com.velderex.beauteous.datamodels.proxy.ECProxyData;
import com.velderex.beauteous.datamodels.proxy.LoginProxyData;
import com.velderex.beauteous.datamodels.proxy.MainProxyData;
import com.velderex.beauteous.datamodels.proxy.ProxyData;
import com.velderex.beauteous.datamodels.proxy.SNSProxyData;
import com.velderex.beauteous.datamodels.proxy.SearchProxyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.ConscryptMode;

/** The proxy screens read the ProxyData they are started with and forward to its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProxyActivityTest {

    /**
     * Runs the full create, start and resume setup, so any forwarding done during start-up has
     * already happened when this returns.
     */
    private static <T extends Activity> ActivityController<T> proxy(Class<T> type, ProxyData data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("KEY_PROXY_DATA", data);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Fails unless the proxy has already finished itself, then returns the next intent it started,
     * which is null if it started none.
     */
    private static Intent forwarded(Class<? extends Activity> type, ProxyData data) {
        Activity proxy = proxy(type, data).get();
        assertTrue(proxy.isFinishing());
        return shadowOf(proxy).getNextStartedActivity();
    }

    @Test
    public void eachProxyForwardsToTheScreenItsDataNames() {
        MainProxyData main = new MainProxyData();
        main.setActionType(MainProxyData.ACTION_PUSH_MAIN_ACTIVITY);
        // The main proxy passes its data on to the main screen rather than unpacking it.
        Intent mainIntent = forwarded(MainProxyActivity.class, main);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertTrue(mainIntent.hasExtra("KEY_PROXY_DATA"));

        SNSProxyData diary = new SNSProxyData();
        diary.setActionType(SNSProxyData.ACTION_ARTICLE_DETAIL);
        // The article group id moves from the data into the detail screen's INTENT_KEY_GROUP_ID
        // extra.
        diary.putObj(SNSProxyData.KEY_ARTICLE_GID, 5001L);
        Intent diaryIntent = forwarded(SNSProxyActivity.class, diary);
        assertEquals(ArticleDetailActivity.class.getName(), diaryIntent.getComponent().getClassName());
        assertEquals(5001, diaryIntent.getLongExtra("INTENT_KEY_GROUP_ID", 0));

        ECProxyData stock = new ECProxyData();
        stock.setActionType(ECProxyData.ACTION_TO_COMMODITY_DETAIL);
        stock.putObj(ECProxyData.KEY_STOCK_ID, 88L);
        Intent stockIntent = forwarded(ECProxyActivity.class, stock);
        assertEquals(CommodityDetailActivity.class.getName(), stockIntent.getComponent().getClassName());
        assertEquals(88, stockIntent.getLongExtra("KEY_COMMODITY_ID", 0));

        // The search origin travels on as the search_from_where string extra.
        SearchProxyData search = new SearchProxyData();
        search.setActionType(SearchProxyData.ACTION_TO_SEARCH);
        search.putObj(SearchProxyData.KEY_FROM_WHERE, "push");
        Intent searchIntent = forwarded(SearchProxyActivity.class, search);
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        assertEquals("push", searchIntent.getStringExtra("search_from_where"));
    }

    @Test
    public void aProxyWaitingForAResultRelaysItAndOneWithoutDataCloses() throws Exception {
        // Without any proxy data the proxy closes at once and starts nothing.
        Activity none = Robolectric.buildActivity(ECProxyActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertNull(shadowOf(none).getNextStartedActivity());

        LoginProxyData login = new LoginProxyData();
        login.setActionType(LoginProxyData.ACTION_LOGIN);
        // The request code is set on the data, but the started login screen is checked only for
        // its target class.
        login.setRequestCode(77);
        ActivityController<LoginProxyActivity> controller = proxy(LoginProxyActivity.class, login);
        LoginProxyActivity proxy = controller.get();
        // A proxy waiting for a result must stay open until the answer arrives.
        assertFalse(proxy.isFinishing());
        Intent started = shadowOf(proxy).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Feeding the login result back makes the proxy finish with the same result code and a
        // result intent carrying the same uid extra.
        shadowOf(proxy).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("uid", 1001L));
        assertTrue(proxy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(proxy).getResultCode());
        assertEquals(1001L, shadowOf(proxy).getResultIntent().getLongExtra("uid", 0));

        // binding a phone opens the edit screen for result 203 and waits
        SignedIn.as(1001);
        SNSProxyData phone = new SNSProxyData();
        phone.setActionType(SNSProxyData.ACTION_SET_PHONE);
        SNSProxyActivity sns = proxy(SNSProxyActivity.class, phone).get();
        assertFalse(sns.isFinishing());
        // Only the request code is checked here, not which screen was started.
        assertEquals(203, shadowOf(sns).getNextStartedActivityForResult().requestCode);
    }
}
