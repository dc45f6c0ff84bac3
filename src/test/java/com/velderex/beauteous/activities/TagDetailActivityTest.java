/*
 * Opens the page of tag 9502 from a bare activity against a freshly started backend, waits until
 * its name and a diary show, and passes the screen to Screens.save. It then clicks the clickable
 * views in the cell of a tag the page carries and checks that the page of tag 9501 is requested.
 * Last, the back icon must have a drawable and a tap on it must finish the page.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** A tag's page: its name in the header, its diaries and the tags it carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TagDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Only the fresh start matters here; the returned server is not kept, since this test
        // reads nothing from the store.
        BackendServer.startFresh();
    }

    @Test
    public void tagShowsItsDiariesAndOpensTheTagsItCarries() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toTagDetailList(caller, 9502L);
        TagDetailActivity tag = Shown.startedActivity(caller, TagDetailActivity.class);
        View root = tag.getWindow().getDecorView();
        Waiting.until("tag name", () -> Texts.shows(root, "眼袋"));
        Waiting.until("its diary", () -> Texts.shows(root, "眼袋手术恢复记"));
        Screens.save(tag, "tag-detail");

        // a tag it carries opens that tag's page
        ViewGroup cell = (ViewGroup) Texts.find(root, "双眼皮").getParent();
        Thread.sleep(600);
        // Every child with a click listener is clicked, so the one that opens the tag is hit
        // wherever it sits in the cell.
        for (int i = 0; i < cell.getChildCount(); i++) {
            if (cell.getChildAt(i).hasOnClickListeners()) {
                cell.getChildAt(i).performClick();
            }
        }
        // -1 is the default when the extra is missing, so an intent without tag_id_key fails the
        // comparison with 9501.
        assertEquals(9501L, shadowOf(tag).getNextStartedActivity().getLongExtra("tag_id_key", -1));
        // the back icon shows and leaves the page
        assertNotNull(((android.widget.ImageView) tag.findViewById(R.id.image_left_icon)).getDrawable());
        Taps.tap(tag.findViewById(R.id.image_left_icon));
        assertTrue(tag.isFinishing());
    }
}
