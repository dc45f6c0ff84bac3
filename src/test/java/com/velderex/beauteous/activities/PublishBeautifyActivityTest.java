/*
 * Drives the diary publish screen end to end against a local backend. A draft for signed-in user
 * 1001 is passed in through the intent, and the test checks the screen's titles. It then adds a
 * picture and text and taps the send icon. Once the screen finishes, the test reads the backend's
 * stored articles and the user's drafts. These confirm that the article was saved under group 5003
 * and that the draft was removed.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/** Older diary publish screen: one more record of a diary of mine, written and published. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PublishBeautifyActivityTest {

    /**
     * Kept from the class setup so that the test can read what the screen posted from the
     * backend's store.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class, so the articles list read at the end starts from a fresh
        // backend, and get(0) there is expected to be this test's article.
        server = BackendServer.startFresh();
    }

    @Test
    public void recordOfMyDiaryIsWrittenAndPublished() throws Exception {
        SignedIn.as(1001);
        ArticleDraftInfo draft = new ArticleDraftInfo();
        draft.setArticleType(1);
        draft.setDraftType(3);
        draft.setGid(5003L);
        draft.setOperationId(6003L);
        draft.setOperationTime(1757030400);
        draft.setOpeationItemStr("隆鼻");
        // The draft together with KEY_IS_FROM_MINE set to true is what the asserts below treat as
        // a record added to an existing diary: one pager page and the append subtitle.
        Intent intent = new Intent().putExtra("KEY_DRAFT", draft).putExtra("KEY_IS_FROM_MINE", true);
        PublishBeautifyActivity screen = Robolectric.buildActivity(PublishBeautifyActivity.class, intent).setup().get();

        // a record of a diary: the editor page alone, with its send icon
        assertEquals(1, screen.pager.getAdapter().getCount());
        assertEquals("新日记", ((TextView) screen.findViewById(R.id.text_header_title)).getText().toString());
        assertEquals("追加日记", ((TextView) screen.findViewById(R.id.text_sub_title)).getText().toString());
        assertEquals("参与话题：隆鼻", ((TextView) screen.findViewById(R.id.txt_operation_item)).getText().toString());

        // The chosen picture goes into the shared image store first, and the result callback below
        // then reads it, as if the picker screen had returned.
        LocalImageStore.setSelectedImages(new ArrayList<>(Collections.singletonList(
                PostArticleActivityTest.picture("nose3.jpg", PostArticleActivityTest.dayStart(2025, 12, 5)))));
        screen.onActivityResult(101, Activity.RESULT_OK, null);
        // The record time is set directly on the screen's draft, to the same day as the picture.
        screen.draft.setRecordTime((int) PostArticleActivityTest.dayStart(2025, 12, 5));
        ((EditText) screen.findViewById(R.id.edit_content)).setText("三个月了，很自然");
        PostArticleActivityTest.tap(screen.findViewById(R.id.image_right_icon));

        // The store is read only after the screen finishes, which is the sign that publishing
        // completed.
        Waiting.until("published", screen::isFinishing);
        JSONObject article = (JSONObject) server.store.list("articles").get(0);
        assertEquals("三个月了，很自然", article.getString("content"));
        assertEquals(5003L, article.getJSONObject("articleGroup").getLongValue("gid"));
        // The draft saved for user 1001 must be gone after a successful publish.
        assertTrue(ArticleController.getDrafts(screen, 1001).isEmpty());
    }
}
