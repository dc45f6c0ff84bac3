/*
 * Opens the two-page diary editor on a draft passed through its KEY_DRAFT and KEY_IS_FROM_DRAFT
 * extras, then checks what it shows, publishes or saves. Publishing goes to the fresh backend, and
 * drafts are read back per user through the article controller. The first test signs in as 1001
 * and publishes. The second signs in as 1002 and only saves a draft, so the two users' drafts stay
 * apart and only the first test adds articles to the store.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/** Two-page diary editor: a new diary's draft opened on its editor page, then published or kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PublishBeautifyActivityNewTest {

    /**
     * Kept so the first test can read the stored diary group and article back.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }

    @Test
    public void draftOpensOnItsEditorPageAndIsPublished() throws Exception {
        SignedIn.as(1001);
        ArticleDraftInfo draft = new ArticleDraftInfo();
        draft.setArticleType(1);
        draft.setDraftType(1);
        draft.setBid(0L);
        // The operation item is given as an id and a display name; the name feeds both the topic
        // line and the published title.
        draft.setOpeationItem("12");
        draft.setOpeationItemStr("隆鼻");
        draft.setOperationTime((int) PostArticleActivityTest.dayStart(2025, 9, 5));
        draft.setRecordTime((int) PostArticleActivityTest.dayStart(2025, 10, 5));
        draft.setContent("术后一个月");
        Intent intent = new Intent().putExtra("KEY_DRAFT", draft).putExtra("KEY_IS_FROM_DRAFT", true);
        PublishBeautifyActivityNew editor = Robolectric.buildActivity(PublishBeautifyActivityNew.class, intent).setup().get();

        // A draft opens on the second page, the content editor, rather than on the operation page.
        assertEquals(1, editor.pager.getCurrentItem());
        assertEquals("参与话题：隆鼻", ((TextView) editor.findViewById(R.id.txt_operation_item)).getText().toString());
        // The day label is derived from the operation and record times set on the draft.
        assertEquals("第31天", ((TextView) editor.findViewById(R.id.txt_day_count)).getText().toString());
        EditText content = editor.findViewById(R.id.edit_content);
        assertEquals("术后一个月", content.getText().toString());

        // no picture yet: refused; with one it goes out as a new diary
        PostArticleActivityTest.tap(PostArticleActivityTest.headerRight(editor));
        // Publishing without a picture is refused with a toast, and the editor stays open.
        assertEquals("请至少添加一张图片", PostArticleActivityTest.toast());
        LocalImageStore.setSelectedImages(new ArrayList<>(Collections.singletonList(
                PostArticleActivityTest.picture("nose2.jpg", PostArticleActivityTest.dayStart(2025, 10, 5)))));
        // Calls the picker's result handler directly with request code 101 and no data; the editor
        // takes the picks from the shared image store set just above.
        editor.onActivityResult(101, Activity.RESULT_OK, null);
        content.setText("术后一个月，消肿了");
        PostArticleActivityTest.tap(PostArticleActivityTest.headerRight(editor));

        Waiting.until("published", editor::isFinishing);
        // The first entries belong to this test, because the other test here publishes nothing.
        JSONObject group = (JSONObject) server.store.list("articleGroups").get(0);
        assertEquals("隆鼻日记", group.getString("title"));
        JSONObject article = (JSONObject) server.store.list("articles").get(0);
        assertEquals("术后一个月，消肿了", article.getString("content"));
        assertEquals(1, article.getJSONArray("photoes").size());
        // After publishing, the editor opens the new group's detail, keyed by the gid the server
        // assigned.
        assertEquals(group.getLongValue("gid"), shadowOf(editor).getNextStartedActivity().getLongExtra("INTENT_KEY_GROUP_ID", 0));
        // A published draft is removed from the user's drafts.
        assertTrue(ArticleController.getDrafts(editor, 1001).isEmpty());
    }

    @Test
    public void leavingAnEditedDraftKeepsItWhenAsked() throws Exception {
        SignedIn.as(1002);
        ArticleDraftInfo draft = new ArticleDraftInfo();
        draft.setArticleType(1);
        draft.setDraftType(1);
        draft.setBid(0L);
        Intent intent = new Intent().putExtra("KEY_DRAFT", draft).putExtra("KEY_IS_FROM_DRAFT", true);
        PublishBeautifyActivityNew editor = Robolectric.buildActivity(PublishBeautifyActivityNew.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.edit_content)).setText("先写一半");

        // from the editor page, back goes to the operation page first, then asks
        editor.onBackPressed();
        // The first back only turns the pager to the operation page, and nothing is asked yet.
        assertEquals(0, editor.pager.getCurrentItem());
        editor.onBackPressed();
        // Tapping tv_block in the leave dialog stores the draft under user 1002.
        PostArticleActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_block));
        assertEquals("先写一半", ArticleController.getDrafts(editor, 1002).get(0).getContent());
        // the first save explains itself; its button leaves
        PostArticleActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.left_btn));
        assertTrue(editor.isFinishing());
    }
}
