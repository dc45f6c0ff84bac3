/*
 * Starts two screens without a backend. The feedback screen is checked to forward at once to
 * ArticleDetailActivity with the diary id stored in shared preferences and then to finish itself;
 * the chat screen is checked to open and to create its record folder.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Screens from other versions: feedback (opens the feedback diary) and the Sobot chat screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
public class FeedbackAndSobotScreensTest {

    @Test
    public void feedbackOpensTheFeedbackDiaryTheServerConfigured() {
        // the app keeps the feedback diary id that /api/loaddata's config gives (seeded 5001)
        RuntimeEnvironment.getApplication().getSharedPreferences("MDL_config", Context.MODE_PRIVATE)
                .edit().putLong("KEY_FEEDBACK_GID", 5001).commit();
        // Creating the screen is enough: it starts the article detail and finishes during setup,
        // with no tap.
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A missing extra would read as the default 0, so only an id that was actually passed can
        // match 5001.
        assertEquals(5001, opened.getLongExtra("INTENT_KEY_GROUP_ID", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sobotChatPreparesItsRecordFolderAndOpens() {
        MDLSobotActivity screen = Robolectric.buildActivity(MDLSobotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MDLSobotActivity.class)).setup().get();
        assertNotNull(screen.getWindow());
        // recordDirectory is a static field the screen sets when it starts; both its path ending
        // and the folder's existence on disk are checked.
        assertTrue(MDLSobotActivity.recordDirectory.endsWith("Records/MDL"));
        assertTrue(new File(MDLSobotActivity.recordDirectory).isDirectory());
    }
}
