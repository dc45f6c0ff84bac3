package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;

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

/** A collection's category page: its head, labels and articles from the server; a label opens its own page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CategoryArticleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void collectionShowsItsHeadLabelsAndArticles() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryArticleActivity.class)
                .putExtra("KEY_AREA_ID", 74002L)
                .putExtra("KEY_AREA_TYPE", 1);
        CategoryArticleActivity screen = Robolectric.buildActivity(CategoryArticleActivity.class, intent).setup().get();
        Waiting.until("the head and the articles show", () -> Texts.shows(screen.listView, "微整形合辑")
                && Texts.shows(screen.listView, "按项目看") && Texts.shows(screen.listView, "水光针第一次体验"));

        // the label opens its own area's page, of the same kind as this one
        Texts.tap(screen.listView, "玻尿酸");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CategoryArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(74001L, next.getLongExtra("KEY_AREA_ID", 0));
        assertEquals(1, next.getIntExtra("KEY_AREA_TYPE", 0));
    }
}
