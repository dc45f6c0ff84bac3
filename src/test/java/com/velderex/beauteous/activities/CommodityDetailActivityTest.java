/*
 * Tests the commodity detail screen against one backend started fresh for the class. Each test
 * opens the screen through ECForwardController from a plain host activity, waits for the stock's
 * title row in the RecyclerView, then taps through stow, contact, experiences, services,
 * recommendations or buy. Stow state is checked in two places: the backend's "stockStows" records
 * and the local LikesCache flag. Tests that add records or edit a stock's JSON undo the change in
 * a finally block, because every test shares the same store.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.LikesCache;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.presenter.UpdateChecker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A stock's page: its detail and SKUs from the backend, stow, contact, fans' experiences, services, recommended stocks and buy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommodityDetailActivityTest {

    /**
     * startFresh runs once for the whole class, so all five tests read and change one backend
     * store and must leave it as they found it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Scans the backend's "stockStows" records and returns true at the first one whose userid is
     * 1001 and whose stockId matches; other users' stows are never counted. For example, after the
     * first stow tap a record {userid 1001, stockId 3001} makes stowed(3001) true.
     */
    static boolean stowed(long stockId) throws Exception {
        for (Object stow : BackendServer.start().store.list("stockStows")) {
            if (((JSONObject) stow).getLongValue("userid") == 1001 && ((JSONObject) stow).getLongValue("stockId") == stockId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a bare Activity as the caller and asks ECForwardController to start the detail for
     * stockId, so the screen gets the same intent extras the app's lists send.
     * Shown.startedActivity then returns the CommodityDetailActivity started from that caller.
     */
    static CommodityDetailActivity opened(long stockId) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toCommodityDetail(list, stockId);
        return Shown.startedActivity(list, CommodityDetailActivity.class);
    }

    @Test
    public void showsTheStockStowsItAndBuysTheChosenSku() throws Exception {
        // User 1001 is signed in because stowed only looks at that user's records, and a
        // signed-out tap shows a sign-in prompt instead, as the second test shows.
        SignedIn.as(1001);
        CommodityDetailActivity detail = opened(3001);
        RecyclerView items = detail.findViewById(R.id.fight_list);
        // The detail arrives from the backend after the screen starts, so nothing is tapped until
        // the stock's title "全切双眼皮" is shown.
        Waiting.until("the stock's detail", () -> Taps.shown(items, "全切双眼皮") != null);
        Screens.save(detail, "commodity-detail");

        // stow, then unstow: the server holds each
        Taps.tap(detail.findViewById(R.id.tranbarfav7));
        // The same button toggles the stow, so the test waits until the backend record and
        // LikesCache both agree before the second tap undoes it.
        Waiting.until("stowed", () -> stowedNow(3001) && LikesCache.isCommodityCollected(3001));
        Taps.tap(detail.findViewById(R.id.tranbarfav7));
        Waiting.until("unstowed", () -> !stowedNow(3001) && !LikesCache.isCommodityCollected(3001));

        // contact: the hospital's phone service
        Taps.tap(detail.findViewById(R.id.service_text));
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        // The lookup needs the exact dialog text, in which the service name and its hours are
        // joined by a newline.
        assertNotNull(Taps.shown(call.getWindow().getDecorView(), "和美医院客服\n每天 9:00-18:00"));
        call.dismiss();

        // the fans' experiences open their list
        Taps.tap(Taps.scrolledTo(items, detail.getString(R.string.product_experience_count, 2)));
        // The row is found by the product_experience_count string formatted with 2. Tapping it
        // starts ArticleListActivity with the stock id 3001 under key_article_commodity_id.
        Intent experiences = shadowOf(detail).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), experiences.getComponent().getClassName());
        assertEquals(3001L, experiences.getLongExtra("key_article_commodity_id", 0));

        // the service opens its dialog; the stock of the same city is recommended
        Taps.tap(Taps.scrolledTo(items, "正品保障"));
        // getNextStartedActivity takes the intent off the queue, so each assertion here sees only
        // the screen started by the tap just before it.
        assertEquals(ServiceDialogActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        Taps.tap(Taps.scrolledTo(items, "玻尿酸隆鼻"));
        // The recommended stock is reached by its title, and its id, 3002, travels under
        // KEY_COMMODITY_ID rather than the key the experiences list used.
        assertEquals(3002L, shadowOf(detail).getNextStartedActivity().getLongExtra("KEY_COMMODITY_ID", 0));
        // the recommendations' head row offers the hospital's commodities
        Taps.tap(Taps.scrolledTo(items, detail.getString(R.string.search_more_commodities)));
        assertEquals(SearchCommodityActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // buy: no SKU chosen yet, so the SKU dialog; the one chosen goes to the order
        Taps.tap(detail.findViewById(R.id.btn_buy));
        // No SKU has been chosen yet, so the buy tap opens the SKU dialog instead of an order, and
        // the latest dialog is that one.
        Dialog skus = ShadowDialog.getLatestDialog();
        assertTrue(skus.isShowing());
        Taps.tap(Taps.shown(skus.getWindow().getDecorView(), "双眼"));
        Taps.tap(skus.findViewById(R.id.confirm));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderFlowActivity.class.getName(), order.getComponent().getClassName());
        // Choosing "双眼" selects SKU 31002, which reaches OrderFlowActivity as a serialized
        // StockInfoObject under KEY_SKU, alongside the commodity under KEY_COMMODITY.
        assertEquals(31002L, ((StockInfoObject) order.getSerializableExtra("KEY_SKU")).getSkuId());
        assertNotNull(order.getSerializableExtra("KEY_COMMODITY"));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInBeforeStowing() throws Exception {
        // The screen is opened with no sign-in step, so the stow tap should show the not-logged-in
        // prompt and send nothing to the backend.
        CommodityDetailActivity detail = opened(3003);
        RecyclerView items = detail.findViewById(R.id.fight_list);
        Waiting.until("the stock's detail", () -> Taps.shown(items, "韩式双眼皮") != null);
        Taps.tap(detail.findViewById(R.id.tranbarfav7));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNotNull(Taps.shown(prompt.getWindow().getDecorView(), detail.getString(R.string.not_login_tip_like_content)));
        // The backend must still hold no stow of 3003 by user 1001, so the prompt replaced the
        // stow request rather than following it.
        assertFalse(stowed(3003));
    }

    @Test
    public void aStockCollectedBeforeShowsCollectedAfterTheStart() throws Exception {
        // 1001 collected the stock on another phone, and no diary
        LikesCache.clearAll(RuntimeEnvironment.getApplication());
        JSONObject stow = new JSONObject();
        stow.put("userid", 1001);
        stow.put("stockId", 3003);
        // The stow is put straight into the backend store. The finally block removes this same
        // object and clears the cache again, so later tests see neither.
        BackendServer.start().store.list("stockStows").add(stow);
        try {
            SignedIn.as(1001);
            // the app starts signed in: the cover screen's start fetches the collected ids
            new UpdateChecker(RuntimeEnvironment.getApplication()).checkUpdate();
            // The wait holds the test until the fetched ids are in LikesCache, so the detail
            // opened next reads the collected state from the cache.
            Waiting.until("the collected ids fetched", () -> LikesCache.isCommodityCollected(3003));
            CommodityDetailActivity detail = opened(3003);
            Waiting.until("the stock's detail", () -> Taps.shown(detail.findViewById(R.id.fight_list), "韩式双眼皮") != null);
            // the header's collect mark is lit (yellow), not the grey of a stock not collected
            Shown.waitForColour(detail.findViewById(R.id.tranbarfav5), 0xFFD54F);
        } finally {
            // Undoes the setup even when an assertion fails, because the store and the cache
            // outlive this test.
            BackendServer.start().store.list("stockStows").remove(stow);
            LikesCache.clearAll(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void aSoldOutSkuIsNotBought() throws Exception {
        SignedIn.as(1001);
        // In the backend data, stock 3002's "1ml" SKU is sold out, so confirming it must show the
        // sold-out toast and start no order.
        CommodityDetailActivity detail = opened(3002);
        RecyclerView items = detail.findViewById(R.id.fight_list);
        Waiting.until("the stock's detail", () -> Taps.shown(items, "玻尿酸隆鼻") != null);
        Taps.tap(detail.findViewById(R.id.btn_buy));
        Dialog skus = ShadowDialog.getLatestDialog();
        Taps.tap(Taps.shown(skus.getWindow().getDecorView(), "1ml"));
        Taps.tap(skus.findViewById(R.id.confirm));
        // The toast text is read from the R.id.content TextView inside the toast's view, which is
        // where this app's toast puts its message.
        assertEquals(detail.getString(R.string.error_commodity_sold_out),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString());
        // A null here means the confirm tap started no screen at all, not even the order flow.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // the dialog's close icon shows and closes it
        assertNotNull(((android.widget.ImageView) skus.findViewById(R.id.image_close)).getDrawable());
        Taps.tap(skus.findViewById(R.id.image_close));
        assertFalse(skus.isShowing());
    }

    @Test
    public void aDepositSkuShowsTheFavorsAfterAFullPayOne() throws Exception {
        // 3003's only SKU becomes one booked with a deposit, whose first favor is for paying in full
        JSONObject sku = OrderFlowActivityTest.stock(3003).getJSONObject("skusInfo").getJSONArray("skus").getJSONObject(0);
        // OrderFlowActivityTest.stock(3003) gives the stock's JSON as the backend holds it, so
        // these edits change what the detail loads. With saleEnabled 0 and bookEnabled 1, the only
        // SKU becomes one booked with a deposit. The finally block puts saleEnabled back to 1 and
        // removes both added keys.
        sku.put("saleEnabled", 0);
        sku.put("bookEnabled", 1);
        sku.put("favors", JSON.parseArray("[{\"type\": 2, \"content\": \"全款立减200元\"},"
                + " {\"type\": 3, \"content\": \"术后免费复查\"}]"));
        try {
            CommodityDetailActivity detail = opened(3003);
            RecyclerView items = detail.findViewById(R.id.fight_list);
            // "正品保障" is one of the service rows, so its presence shows the list has been built
            // before the favors are checked.
            Waiting.until("the SKU's favors", () -> Taps.scrolledTo(items, "正品保障") != null);
            // Of the two favors, the one at index 0 (type 2, the full-pay "全款立减200元") must be left
            // out and the one at index 1 (type 3) shown.
            assertNotNull(Taps.scrolledTo(items, "术后免费复查"));
            assertNull(Taps.scrolledTo(items, "全款立减200元"));
        } finally {
            sku.put("saleEnabled", 1);
            sku.remove("bookEnabled");
            sku.remove("favors");
        }
    }

    /**
     * Wraps stowed so it can be called inside a Waiting.until condition. Any exception is rethrown
     * as an AssertionError, so a failed lookup fails the test instead of reading as "not stowed".
     */
    static boolean stowedNow(long stockId) {
        try {
            return stowed(stockId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
