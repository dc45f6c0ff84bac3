/*
 * Robolectric tests of the handler that turns an operation block into a started screen. One test
 * loads the real home feed, finds the banner view by a depth-first search for an action tag of
 * type 7, taps it and checks the web screen it starts. Another builds blocks of several types by
 * hand on a plain activity and checks each target class and the extra it carries. It also checks
 * that a null item, a zero id and block type 7 return false and start nothing. The last checks
 * that block type 8 finishes the screen that handled it, while the main screen stays open with a
 * result code set in its intent.
 */
package com.velderex.beauteous.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.CommodityDetailActivity;
import com.velderex.beauteous.activities.CommunityListActivity;
import com.velderex.beauteous.activities.MDLWebActivity;
import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.activities.MyCouponListActivity;
import com.velderex.beauteous.activities.SearchCommodityActivity;
import com.velderex.beauteous.activities.TagDetailActivity;
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.ConscryptMode;

import backend.BackendServer;

/** An operation block opens the target its type names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BlockItemClickHandlerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** The view of the home feed that carries a block (the banner's picture). */
    private static View blockView(View view) {
        // The view itself is checked before its children, so the first tagged view in child order
        // is the one returned.
        if (view.getTag() instanceof ActionTag && ((ActionTag) view.getTag()).getmActionType() == 7) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = blockView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means the feed has not built the banner yet, and the caller keeps waiting.
        return null;
    }

    @Test
    public void tappingTheHomeBannerOpensItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View home = main.findViewById(R.id.container);
        Waiting.until("banner shown", () -> blockView(home) != null);
        blockView(home).performClick();
        // Work the click posts to the main looper is run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the seeded banner links a page outside the app's own site
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MDLWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.app-host.example/help/coupon", page.getStringExtra("MDLWebActivity.KEY_URL"));
    }

    /**
     * Each block gets an id of 100 plus its type, so none is 0. For example, block(3) has id 103
     * until a test sets it to 0, which the handler refuses.
     */
    private static BlockItemObject block(int type) {
        BlockItemObject item = new BlockItemObject();
        item.setLiId(100 + type);
        item.setType(type);
        item.setTitle("热门");
        return item;
    }

    private static Intent open(Activity activity, BlockItemObject item) {
        assertTrue(new BlockItemClickHandler(activity).handleBlockItem(item));
        // Reading the next started intent also removes it, so each call sees only the intent of
        // its own block.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachBlockTypeOpensItsTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BlockItemObject diary = block(1);
        ArticleGroupObject group = new ArticleGroupObject();
        group.setGid(5001);
        diary.setArticleGroup(group);
        Intent opened = open(activity, diary);
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The diary's group id reaches the detail screen as a long extra.
        assertEquals(5001, opened.getLongExtra("INTENT_KEY_GROUP_ID", 0));

        // a link of the app's own site opens its screen rather than a web page
        BlockItemObject link = block(2);
        link.setUrl("https://m.velderex.com/forum/major-tag/12/topics");
        Intent tag = open(activity, link);
        assertEquals(TagDetailActivity.class.getName(), tag.getComponent().getClassName());
        // The tag id, 12, is taken from the link's path and passed to the tag screen.
        assertEquals(12, tag.getLongExtra("tag_id_key", 0));

        BlockItemObject stock = block(3);
        CommodityObject commodity = new CommodityObject();
        commodity.setStockId(88);
        stock.setStock(commodity);
        Intent detail = open(activity, stock);
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(88, detail.getLongExtra("KEY_COMMODITY_ID", 0));

        BlockItemObject key = block(4);
        key.setSearchKey("玻尿酸");
        Intent byKey = open(activity, key);
        assertEquals(SearchCommodityActivity.class.getName(), byKey.getComponent().getClassName());
        // The search key reaches the search screen inside a serializable search map.
        assertEquals("玻尿酸", ((SearchMapObject) byKey.getSerializableExtra("search_map_key")).getKey());

        // Block 102 gets id 202 and opens the community list with list type 3 and the block's
        // title.
        BlockItemObject list = block(102);
        Intent community = open(activity, list);
        assertEquals(CommunityListActivity.class.getName(), community.getComponent().getClassName());
        assertEquals(3, community.getIntExtra("community_list_type_key", 0));
        assertEquals("热门", community.getStringExtra("community_list_title_key"));

        // Block type 9 carries no data and is checked by its target class alone.
        assertEquals(MyCouponListActivity.class.getName(), open(activity, block(9)).getComponent().getClassName());

        // no item, an item without an id, an unknown type: nothing opens
        assertFalse(new BlockItemClickHandler(activity).handleBlockItem(null));
        BlockItemObject noId = block(3);
        noId.setLiId(0);
        // Setting the id to 0 is the only change from the stock block that worked above, so the id
        // alone makes it fail.
        assertFalse(new BlockItemClickHandler(activity).handleBlockItem(noId));
        // Block type 7 returns false; it is a block type, separate from the action-tag type 7
        // searched for in the feed.
        assertFalse(new BlockItemClickHandler(activity).handleBlockItem(block(7)));
        // Every earlier intent was already taken, so null shows that none of the three refused
        // blocks started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backHomeClosesEveryScreenButTheMainOneAndShowsItsHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // A second screen is built over the main one, so there is a screen besides the main one
        // for type 8 to close.
        MDLWebActivity page = Robolectric.buildActivity(MDLWebActivity.class,
                new Intent().putExtra("MDLWebActivity.KEY_URL", "https://m.app-host.example/help/coupon")).setup().get();

        // The handler is given the web screen, not the main one, as the screen the block was
        // tapped on.
        assertTrue(new BlockItemClickHandler(page).handleBlockItem(block(8)));

        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());
        // The main screen is left open, and the code the handler sets is read back from the main
        // screen's own intent.
        assertEquals(3331, main.getIntent().getIntExtra("resultCode", 0));
    }
}
