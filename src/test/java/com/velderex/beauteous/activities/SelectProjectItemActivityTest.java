/*
 * Drives the project picker through Robolectric against a freshly started backend. It starts from
 * a signed-in user's new diary screen, whose project row opens the picker for a result. The test
 * first finishes with nothing chosen, then picks the first item of two effects and removes one by
 * its tag. It finishes again and hands the picker's result to the diary screen by hand, then
 * reopens the picker to check that the remaining pick travels in the intent and is shown on
 * arrival. The helpers idle the main looper after each action so posted work has run before the
 * next assertion.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.controllers.SNSForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Project picker, opened from a new diary's project row: pick, unpick, hand back, and open again with the pick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SelectProjectItemActivityTest {

    /**
     * Runs once before this class's test so the diary and picker screens have a backend to load
     * from and save to.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Sleeps 600 ms of real time first, more than the half-second the app needs between taps. It
     * then idles the main looper so everything the click posted has run when the caller asserts.
     */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first item of the effect at this place in the left list. */
    static void pickFirstItemOf(SelectProjectItemActivity select, int effect) throws InterruptedException {
        // The index serves as the child index and as the click's position and id, which match only
        // while the left list is unscrolled. Idling afterwards lets the right list fill for the
        // chosen effect.
        ListView left = select.findViewById(R.id.list_left);
        left.performItemClick(left.getChildAt(effect), effect, effect);
        shadowOf(Looper.getMainLooper()).idle();
        ListView right = select.findViewById(R.id.list_right);
        // Takes the right list's child 1 and taps the title inside its first child, adding that
        // item to the selection.
        tap(((ViewGroup) right.getChildAt(1)).getChildAt(0).findViewById(R.id.text_title));
    }

    /**
     * Returns the titles in the selected strip in the order its children stand, skipping any child
     * without a title view. An empty strip gives an empty list.
     */
    static List<String> chosen(SelectProjectItemActivity select) {
        ViewGroup tags = select.findViewById(R.id.linear_layout_selected);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView tag = tags.getChildAt(i).findViewById(R.id.text_title);
            if (tag != null) {
                names.add(tag.getText().toString());
            }
        }
        return names;
    }

    /**
     * Consumes the next for-result start from the diary's shadow, so a second call returns only a
     * start made after the first. It returns null if the tap started nothing.
     */
    static ShadowActivity.IntentForResult openPicker(PostArticleActivity diary) throws InterruptedException {
        tap(diary.findViewById(R.id.relative_project));
        return shadowOf(diary).getNextStartedActivityForResult();
    }

    @Test
    public void picksUnpicksAndOpensAgainWithThePick() throws Exception {
        SignedIn.as(1001);
        // A bare activity gives the forward controller something to start the diary screen from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toPublishBeautify(caller, 0L);
        PostArticleActivity diary = Shown.startedActivity(caller, PostArticleActivity.class);
        ShadowActivity.IntentForResult pick = openPicker(diary);
        // The picker is built from the very intent the diary sent, which is later passed to
        // receiveResult to match the request.
        SelectProjectItemActivity select = Robolectric.buildActivity(SelectProjectItemActivity.class, pick.intent).setup().get();
        View finish = select.findViewById(R.id.text_right_word);

        // nothing picked: the screen stays and says so
        tap(finish);
        assertEquals("请选择项目", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString());
        assertFalse(select.isFinishing());

        // two picked, the first taken off again by its tag
        pickFirstItemOf(select, 1);
        pickFirstItemOf(select, 0);
        assertEquals(List.of("隆鼻", "双眼皮"), chosen(select));
        // Tapping the first tag removes that pick, leaving only the second one.
        tap(((ViewGroup) select.findViewById(R.id.linear_layout_selected)).getChildAt(0).findViewById(R.id.text_title));
        assertEquals(List.of("双眼皮"), chosen(select));
        tap(finish);
        assertTrue(select.isFinishing());
        // With one pick left, the result carries that pick's id as the ids extra.
        assertEquals("11", shadowOf(select).getResultIntent().getStringExtra("ids"));
        // Delivers the picker's result code and intent to the diary as its activity result. The
        // idle lets the diary update its project row.
        shadowOf(diary).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("双眼皮", ((TextView) diary.findViewById(R.id.text_project)).getText().toString());

        // opened again, the pick is already there
        ShadowActivity.IntentForResult again = openPicker(diary);
        // The diary sends the current pick's ids under KEY_NEW_GROUP_IDS, and the second picker
        // reads them to show that pick as already chosen.
        assertEquals("11", again.intent.getStringExtra("KEY_NEW_GROUP_IDS"));
        SelectProjectItemActivity second = Robolectric.buildActivity(SelectProjectItemActivity.class, again.intent).setup().get();
        assertEquals(List.of("双眼皮"), chosen(second));
    }
}
