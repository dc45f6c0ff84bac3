/*
 * Opens the note list with entry type 4 as user 1001, checks the header title, the send word and
 * the content fragment, then refreshes the list and waits for two notes while the title 隆鼻三个月的变化
 * stays absent.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.fragments.NoteListFragment;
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

/** The note list by entry type: type 4 is the signed-in user's own notes, with a send button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NoteListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The returned server is not kept, because this test reads only the screen.
        BackendServer.startFresh();
    }

    @Test
    public void myNotesShowTheUsersNotes() throws Exception {
        SignedIn.as(1001);
        // Both the header title and its right-hand word depend on this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteListActivity.class)
                .putExtra("key_type_from_where", 4);

        NoteListActivity notes = Robolectric.buildActivity(NoteListActivity.class, intent).setup().get();
        View bar = notes.findViewById(R.id.relative_header_bar);
        assertEquals(notes.getString(R.string.mine_tab_my_note), ((TextView) bar.findViewById(R.id.text_header_title)).getText().toString());
        assertEquals(notes.getString(R.string.discuss_send_note), ((TextView) bar.findViewById(R.id.text_right_word)).getText().toString());
        // contentFragment is read as a field, so it must already be set when setup returns.
        assertTrue(notes.contentFragment instanceof NoteListFragment);

        View root = notes.getWindow().getDecorView();
        ((XListView) root.findViewById(R.id.list_content)).refreshNow();
        // DetailBoardActivityTest.shows is reused to search the whole window for a text.
        Waiting.until("the user's notes show", () -> DetailBoardActivityTest.shows(root, "双眼皮恢复第30天") && DetailBoardActivityTest.shows(root, "牙齿矫正半年"));
        // The same user's diary title must not appear, so the list holds notes only.
        assertTrue(!DetailBoardActivityTest.shows(root, "隆鼻三个月的变化"));
    }
}
