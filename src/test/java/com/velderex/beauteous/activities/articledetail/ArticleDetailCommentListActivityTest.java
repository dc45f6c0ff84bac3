/*
 * Tests the full comment list of a diary: a writer deleting their own comment, a reader copying a
 * comment's text, and others being offered no delete. Actions are found by the CellTag that cell
 * views carry, through a depth-first search of the view tree that returns the first shown match.
 * The screen opens through the app's navigation call, and server effects are checked in the
 * backend's store, which is started fresh once for the class.
 */
package com.velderex.beauteous.activities.articledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.controllers.SNSForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/** All comments of a diary; a comment's text may be copied, and its writer may delete it there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleDetailCommentListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** The shown view tagged for the action type (7: delete a comment, 23: a comment's text). */
    static View tagged(View view, int type) {
        // The view itself is tested before its children, so a tagged group wins over tagged
        // children. The children of a hidden group can't match either, because isShown needs every
        // ancestor to be visible.
        if (view.isShown() && view.getTag() instanceof CellTag && ((CellTag) view.getTag()).type == type) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no shown view in the subtree has that type; the no-delete test relies on this.
        return null;
    }

    /**
     * Same route as the app: the controller starts the list from a plain caller, and that intent
     * builds the screen.
     */
    static ArticleDetailCommentListActivity open(long gid) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toArticleGroupCommentList(caller, gid);
        return Robolectric.buildActivity(ArticleDetailCommentListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void writerDeletesOwnComment() throws Exception {
        SignedIn.as(1001);
        ArticleDetailCommentListActivity list = open(5007L);
        View root = list.getWindow().getDecorView();
        Waiting.until("comments", () -> Texts.shows(root, "已收藏，谢谢分享"));
        Screens.save(list, "comment-list");

        // Before it is tapped, the delete cell must read the common delete string.
        assertEquals(list.getString(R.string.common_delete), ((TextView) Taps.seen(tagged(root, 7))).getText().toString());
        Thread.sleep(600);
        // The cell is looked up again after the pause rather than reused.
        tagged(root, 7).performClick();
        // Idling lets the confirmation dialog show before it is taken as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Thread.sleep(600);
        confirm.findViewById(R.id.right_btn).performClick();
        Store store = BackendServer.start().store;
        // Success needs both the comment gone from the server's comments and its text gone from
        // the screen.
        Waiting.until("deleted on the server", () -> !store.list("comments").toString().contains("已收藏，谢谢分享"));
        Waiting.until("gone from the list", () -> !Texts.shows(root, "已收藏，谢谢分享"));
    }

    @Test
    public void readerCopiesACommentsText() throws Exception {
        SignedIn.as(1002);
        ArticleDetailCommentListActivity list = open(5004L);
        View root = list.getWindow().getDecorView();
        Waiting.until("comments", () -> Texts.shows(root, "请问在哪家医院做的"));

        // a long press on a comment's text offers to copy it; the copy item puts it on the clipboard
        TextView content = (TextView) tagged(root, 23);
        Thread.sleep(600);
        content.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the copy action; clicking through the list view runs its listener without
        // needing a row view.
        menu.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must equal the whole text of the pressed view.
        assertEquals(content.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void othersAreOfferedNoDelete() throws Exception {
        SignedIn.as(1002);
        ArticleDetailCommentListActivity list = open(5004L);
        View root = list.getWindow().getDecorView();
        Waiting.until("comments", () -> Texts.shows(root, "请问在哪家医院做的"));
        // With 1002 signed in, no shown view anywhere in the window carries the delete tag.
        assertNull(tagged(root, 7));
    }
}
