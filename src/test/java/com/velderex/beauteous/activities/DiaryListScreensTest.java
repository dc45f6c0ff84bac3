/*
 * Opens three older diary list screens directly from intents against a fresh backend: part 31 in
 * ProjectPartActivity, user 1002 in SeeWholeLiveActivity, and the signed-in user 1001 in
 * MyBeautifyActivity with type 2. Each test checks the title, waits for the diaries that belong to
 * that list, and asserts that one which doesn't belong is absent. Text lookups reuse
 * DetailBoardActivityTest.shows.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.views.XListView;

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

/** The older diary lists: a project part's diaries, all of one user's diaries, and one's own diaries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DiaryListScreensTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Calls refreshNow on the XListView with id list_content, starting a load as a pull-down
     * would. The first two tests call it before waiting, and the third waits without it.
     */
    static void pullDown(View root) {
        ((XListView) root.findViewById(R.id.list_content)).refreshNow();
    }

    @Test
    public void projectPartShowsThePartsDiaries() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPartActivity.class)
                .putExtra("KEY_PROJECT_PART_TITLE", "眼部")
                .putExtra("key_project_partId", 31L);

        ProjectPartActivity part = Robolectric.buildActivity(ProjectPartActivity.class, intent).setup().get();
        // The title comes from the KEY_PROJECT_PART_TITLE extra.
        assertEquals("眼部", ((TextView) part.findViewById(R.id.title_bar_title)).getText().toString());
        View root = part.getWindow().getDecorView();
        pullDown(root);
        // The wait needs both of part 31's diaries, so it can't end while only the first of them
        // has arrived.
        Waiting.until("the part's diaries show", () -> DetailBoardActivityTest.shows(root, "双眼皮恢复第30天") && DetailBoardActivityTest.shows(root, "眼袋手术恢复记"));
        // The nose diary is checked only after the wait, once the list has loaded, so its absence
        // means it is not in part 31 and not just still loading.
        assertFalse(DetailBoardActivityTest.shows(root, "隆鼻三个月的变化"));
    }

    @Test
    public void wholeLiveShowsAllOfTheUsersDiaries() throws Exception {
        UserInfoObject user = new UserInfoObject();
        // Only the userid is set on this user, and it picks whose diaries the screen loads.
        user.setUserid(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeWholeLiveActivity.class)
                .putExtra("userInfoObject_key", user);

        SeeWholeLiveActivity whole = Robolectric.buildActivity(SeeWholeLiveActivity.class, intent).setup().get();
        // "全部直播" is not in the intent, so the screen sets this title itself.
        assertEquals("全部直播", ((TextView) whole.findViewById(R.id.title_bar_title)).getText().toString());
        View root = whole.getWindow().getDecorView();
        pullDown(root);
        Waiting.until("the user's diaries show", () -> DetailBoardActivityTest.shows(root, "玻尿酸填充苹果肌日记"));
        // A diary that belongs to another user must not appear in user 1002's list.
        assertFalse(DetailBoardActivityTest.shows(root, "水光针第一次体验"));
    }

    @Test
    public void myBeautifyShowsTheSignedInUsersDiaries() throws Exception {
        // The screen is built after the sign-in, because the list must be the signed-in user's own
        // diaries.
        SignedIn.as(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBeautifyActivity.class)
                .putExtra("titleBar_title_key", "我的日记")
                .putExtra("KEY_TYPE", 2);

        MyBeautifyActivity mine = Robolectric.buildActivity(MyBeautifyActivity.class, intent).setup().get();
        View root = mine.getWindow().getDecorView();
        // No wait is needed for the title, since it comes from the titleBar_title_key extra during
        // setup.
        assertTrue(DetailBoardActivityTest.shows(root, "我的日记"));
        Waiting.until("the user's diaries show", () -> DetailBoardActivityTest.shows(root, "隆鼻三个月的变化"));
        // not another user's diary, nor the user's own posts
        assertFalse(DetailBoardActivityTest.shows(root, "玻尿酸填充苹果肌日记"));
        assertFalse(DetailBoardActivityTest.shows(root, "双眼皮恢复第30天"));
    }
}
