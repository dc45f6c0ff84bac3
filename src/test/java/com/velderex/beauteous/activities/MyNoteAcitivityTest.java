/*
 * Exercises the "my notes" screen and the note editor its send button opens, against one fresh
 * backend shared by the class. openMyNotes signs in as 1001 and launches the screen directly with
 * the two extras it reads. One test pulls the list down and checks that only the user's own posts
 * appear. Another fills the editor, taps its right-hand word and reads the published group back
 * from the backend store. A third types content, backs out, keeps the text and reads the draft
 * back for that user.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

/**
 * My notes: the signed-in user's posts; its send button opens the older note editor, which publishes a note, or
 * keeps it as a draft when left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyNoteAcitivityTest {

    /**
     * Kept so the publish test can read what the backend stored.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }

    static MyNoteAcitivity openMyNotes() throws Exception {
        SignedIn.as(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNoteAcitivity.class)
                .putExtra("key_type_from_where", 124)
                .putExtra("operation_label_title", "我的帖子");
        // setup() takes the screen through create, start and resume, so its views and title exist
        // on return.
        return Robolectric.buildActivity(MyNoteAcitivity.class, intent).setup().get();
    }

    @Test
    public void myNotesShowTheSignedInUsersPosts() throws Exception {
        MyNoteAcitivity notes = openMyNotes();
        assertEquals("我的帖子", ((TextView) notes.findViewById(R.id.title_bar_title)).getText().toString());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.send).getVisibility());
        View root = notes.getWindow().getDecorView();
        // Pulling down starts the list's load; the pull and text helpers are borrowed from other
        // screen tests.
        DiaryListScreensTest.pullDown(root);
        Waiting.until("the user's posts show", () -> DetailBoardActivityTest.shows(root, "双眼皮恢复第30天"));
        // another user's post, and the user's own diary, are not posts of the user's
        assertFalse(DetailBoardActivityTest.shows(root, "水光针第一次体验"));
        assertFalse(DetailBoardActivityTest.shows(root, "隆鼻三个月的变化"));
    }

    @Test
    public void sendNotePublishesTheNote() throws Exception {
        MyNoteAcitivity notes = openMyNotes();
        Taps.tap(notes.findViewById(R.id.send));
        SendNoteActivity editor = Shown.startedActivity(notes, SendNoteActivity.class);
        assertEquals("发帖", ((TextView) editor.findViewById(R.id.text_header_title)).getText().toString());

        ((EditText) editor.findViewById(R.id.edit_title)).setText("第一次做光子嫩肤");
        ((EditText) editor.findViewById(R.id.edit_content)).setText("做完脸有点红，第二天就好了。");
        Taps.tap(editor.findViewById(R.id.text_right_word));
        // The editor closes only once the note is published, so waiting on isFinishing also waits
        // for the backend's reply.
        Waiting.until("the editor closes once published", editor::isFinishing);

        // Reads the first stored group, which is this note as long as nothing earlier in the class
        // published to the shared backend.
        JSONObject group = (JSONObject) server.store.list("articleGroups").get(0);
        assertEquals("第一次做光子嫩肤", group.getString("title"));
        assertEquals("做完脸有点红，第二天就好了。", group.getString("content"));
        assertEquals(3, group.getIntValue("type"));
        // The author is the user signed in by openMyNotes.
        assertEquals(1001, group.getJSONObject("user").getLongValue("userid"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void leavingTheEditorWithTextKeepsADraft() throws Exception {
        MyNoteAcitivity notes = openMyNotes();
        Taps.tap(notes.findViewById(R.id.send));
        SendNoteActivity editor = Shown.startedActivity(notes, SendNoteActivity.class);
        ((EditText) editor.findViewById(R.id.edit_content)).setText("先存起来，晚点再发。");

        // Backing out of an editor that holds text brings up a dialog instead of leaving at once.
        editor.onBackPressed();
        // Tapping the dialog's tv_block view is the choice that keeps the text as a draft.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_block));
        // the first saved draft explains where it went; its button leaves
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(Texts.shows(saved.getWindow().getDecorView(), "内容已保存到草稿箱"));
        Taps.tap(saved.findViewById(R.id.left_btn));

        assertTrue(editor.isFinishing());
        // Drafts are read per user, so this checks that exactly one draft was filed under 1001.
        List<ArticleDraftInfo> drafts = ArticleController.getDrafts(editor, 1001);
        assertEquals(1, drafts.size());
        assertEquals("先存起来，晚点再发。", drafts.get(0).getContent());
    }
}
