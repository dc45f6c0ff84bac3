package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.R;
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

/** The Home tab's card lists: the encyclopedia cards and the diaries list, each row opening its diary. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeCardListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest view around the text that takes clicks. */
    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theEncyclopediaCardsOpenFromTheHomeTabAndACardOpensItsDiary() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View home = main.findViewById(R.id.container);
        Waiting.until("feed shown", () -> find(home, "医美百科") != null);
        click(home, "医美百科");
        HomeCardListActivity cards = Shown.startedActivity(main, HomeCardListActivity.class);
        assertEquals("医美百科", ((TextView) cards.findViewById(R.id.text_header_title)).getText().toString());

        Waiting.until("cards shown", () -> find(cards.getWindow().getDecorView(), "日记精选") != null);
        click(cards.getWindow().getDecorView(), "日记精选");
        Intent diary = shadowOf(cards).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(5001, diary.getLongExtra("INTENT_KEY_GROUP_ID", 0));
    }

    @Test
    public void theDiariesListShowsTheExperiencesAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        MainForwardController.toHomeCardList(main, 100, -1, null, null);
        HomeCardListActivity diaries = Shown.startedActivity(main, HomeCardListActivity.class);
        View root = diaries.getWindow().getDecorView();
        Waiting.until("diaries shown", () -> find(root, "双眼皮恢复第30天") != null);
        click(root, "双眼皮恢复第30天");
        Intent diary = shadowOf(diaries).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(5001, diary.getLongExtra("INTENT_KEY_GROUP_ID", 0));
    }
}
