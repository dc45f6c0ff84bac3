/*
 * A Robolectric test that opens the project-info screen for one seeded diary, passing the diary's
 * group id in the extra the screen reads. It waits for the server's rows and the title to appear,
 * checks that the pull-to-refresh list has stopped refreshing once they are shown, and saves a
 * screenshot.
 */
package com.velderex.beauteous.activities.articledetail;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.velderex.beauteous.Screens;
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

/** A diary's project info: the operation's item, hospital and price from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleDetailProjectInfoActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void showsTheDiarysProjectInfo() throws Exception {
        // The screen takes its diary from this extra; 5003 is a diary of the seeded backend data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailProjectInfoActivity.class)
                .putExtra("INTENT_KEY_GROUP_ID", 5003L);
        ArticleDetailProjectInfoActivity info = Robolectric.buildActivity(ArticleDetailProjectInfoActivity.class, intent)
                .setup().get();
        View root = info.getWindow().getDecorView();
        Waiting.until("the project info", () -> Texts.shows(root, "和美医院"));
        // The header title and the item name are awaited together, after the hospital row, so a
        // single wait covers both.
        Waiting.until("the title", () -> Texts.shows(root, "项目信息") && Texts.shows(root, "隆鼻"));
        // the rows shown end the pull-down refresh that loaded them
        assertFalse(info.listView.isRefreshing());
        Screens.save(info, "project-info");
    }
}
