/*
 * Follows one note through the draft flow. It is written in PostArticleActivity and saved as a
 * draft on back, and an empty draft is then inserted straight through ArticleController. The
 * drafts screen must list, reopen and delete the note. Each step checks both what the screen shows
 * and what ArticleController.getDrafts returns for user 1001, so the stored drafts and the listed
 * ones must agree. The local tap helper sleeps past the tap guard and runs the main looper after
 * every click.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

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

/** My drafts: a note left unfinished is kept, listed, reopened and deleted; empty drafts are dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleDraftActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Sleeps 600 ms so the click falls outside the app's half-second guard, then idles the looper
     * so the dialogs and finishes the click posts happen before the next check.
     */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unfinishedNoteIsKeptListedReopenedAndDeleted() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // a note left half written: back, then "save draft" (the first time also explains where it went)
        SNSForwardController.toSendNoteActivity(caller, 0, 3);
        PostArticleActivity note = Shown.startedActivity(caller, PostArticleActivity.class);
        ((EditText) note.findViewById(R.id.edit_title)).setText("术前准备");
        ((EditText) note.findViewById(R.id.edit_content)).setText("要准备些什么");
        // The header's left icon acts as back; leaving a filled-in note opens a dialog asking what
        // to do with it.
        tap(note.findViewById(R.id.relative_header_bar).findViewById(R.id.image_left_icon));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("保存草稿", ((TextView) ask.findViewById(R.id.tv_block)).getText().toString());
        tap(ask.findViewById(R.id.tv_block));
        // The dialog that follows is the explanation; its left button closes it and lets the
        // editor finish.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.left_btn));
        assertTrue(note.isFinishing());

        // an empty draft, as the editor's ticker leaves one, is dropped when the list loads
        ArticleDraftInfo empty = new ArticleDraftInfo();
        // Same user and the same 0 and 3 passed to toSendNoteActivity, so only the missing title
        // and content set this draft apart from the saved note.
        empty.setUserId(1001L);
        empty.setDraftType(0);
        empty.setArticleType(3);
        ArticleController.insertDraft(caller, empty);
        // Two drafts are stored at this point: the saved note and the empty one.
        assertEquals(2, ArticleController.getDrafts(caller, 1001).size());

        SNSForwardController.toMyDraft(caller);
        ArticleDraftActivity drafts = Shown.startedActivity(caller, ArticleDraftActivity.class);
        // Advances the looper clock 400 ms so delayed work the drafts screen posts can run before
        // the wait on the load.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        Waiting.until("drafts listed", () -> !drafts.draftPresenter.getDrafts().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // After the load only the note remains, both in the presenter and in storage, so the empty
        // draft was deleted and not just hidden.
        assertEquals(1, drafts.draftPresenter.getDrafts().size());
        assertEquals(1, ArticleController.getDrafts(caller, 1001).size());
        ListView list = drafts.findViewById(R.id.list_content);
        // Data rows come after any header views, so the first draft's child index and list
        // position both equal the header count.
        int row = list.getHeaderViewsCount();
        View shown = list.getChildAt(row);
        assertEquals("术前准备", ((TextView) shown.findViewById(R.id.text_title)).getText().toString());

        // reopened in the editor
        list.performItemClick(shown, row, row);
        // The item click must start the editor with the stored draft and the from-draft flag set.
        Intent reopen = shadowOf(drafts).getNextStartedActivity();
        assertTrue(reopen.getBooleanExtra("KEY_IS_FROM_DRAFT", false));
        assertEquals("要准备些什么", ((ArticleDraftInfo) reopen.getSerializableExtra("KEY_ARTICLE_DRAFT")).getContent());

        // deleted after confirming
        tap(shown.findViewById(R.id.layout_content));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        assertTrue(drafts.draftPresenter.getDrafts().isEmpty());
        assertTrue(ArticleController.getDrafts(caller, 1001).isEmpty());
        // Advances the clock a second before the empty view is checked as visible.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.noDataView).getVisibility());
    }
}
