/*
 * Drives the Home tab's card-list screen, HomeCardListActivity, under Robolectric against a
 * backend started fresh once for the class. Each test builds MainActivity and reaches the card
 * list either by tapping the feed's 医美百科 entry or by calling MainForwardController.toHomeCardList
 * directly. It then waits for a row by its text and checks the intent that tapping the row
 * records. The shadow only records each start, so ArticleDetailActivity is never built; its class
 * name and group id extra are asserted instead.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;
import com.velderex.beauteous.controllers.MainForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** The Home tab's card lists: the encyclopedia cards and the diaries list (all, or one effect's), each row opening its diary. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeCardListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // One fresh backend serves all three tests, and none of them writes to it, so test order
        // does not matter.
        BackendServer.startFresh();
    }

    @Test
    public void theEncyclopediaCardsOpenFromTheHomeTabAndACardOpensItsDiary() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View home = main.findViewById(R.id.container);
        // The feed fills in after the screen is set up, so tapping before this wait would find no
        // 医美百科 view.
        Waiting.until("feed shown", () -> Taps.shown(home, "医美百科") != null);
        Taps.tap(Taps.shown(home, "医美百科"));
        HomeCardListActivity cards = Shown.startedActivity(main, HomeCardListActivity.class);
        assertEquals("医美百科", ((TextView) cards.findViewById(R.id.text_header_title)).getText().toString());

        Waiting.until("cards shown", () -> Taps.shown(cards.getWindow().getDecorView(), "日记精选") != null);
        Taps.tap(Taps.shown(cards.getWindow().getDecorView(), "日记精选"));
        // getNextStartedActivity takes the recorded intent off the shadow's queue. The 0 default
        // on the extra makes a missing group id fail the 5001 check rather than pass unnoticed.
        Intent diary = shadowOf(cards).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(5001, diary.getLongExtra("INTENT_KEY_GROUP_ID", 0));
    }

    @Test
    public void theDiariesListShowsTheExperiencesAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // -1 and two nulls give the unfiltered diaries list. The last test passes effect 22 with
        // its name instead, and gets only that effect's diaries.
        MainForwardController.toHomeCardList(main, 100, -1, null, null);
        HomeCardListActivity diaries = Shown.startedActivity(main, HomeCardListActivity.class);
        View root = diaries.getWindow().getDecorView();
        Waiting.until("diaries shown", () -> Taps.shown(root, "双眼皮恢复第30天") != null);
        Taps.tap(Taps.shown(root, "双眼皮恢复第30天"));
        Intent diary = shadowOf(diaries).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(5001, diary.getLongExtra("INTENT_KEY_GROUP_ID", 0));
    }

    @Test
    public void anEffectsDiariesListShowsOnlyThatEffectsDiaries() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // 鼻部 (effect 22) holds the items 隆鼻 and 玻尿酸
        MainForwardController.toHomeCardList(main, 100, 22, null, "鼻部");
        HomeCardListActivity diaries = Shown.startedActivity(main, HomeCardListActivity.class);
        View root = diaries.getWindow().getDecorView();
        Waiting.until("the effect's diary shown", () -> Taps.shown(root, "隆鼻三个月的变化，分享我的真实感受。") != null);
        // This check comes after the wait, when the effect's own diary is already listed. Its
        // absence then means the row was filtered out, not that it has yet to load.
        assertNull(Taps.shown(root, "双眼皮恢复第30天"));
    }
}
