/*
 * Drives PostArticleActivity, the draft editor, as user 1001 against one backend whose store the
 * tests read back. A diary goes through a project page, a date dialog and a record page. The
 * project is chosen in SelectProjectItemActivity, and its result is handed back by hand. Pictures
 * enter as ImageBean files through LocalImageStore and NewRecordFragment.onActivityResult. Notes
 * are started with SNSForwardController.toSendNoteActivity and checked for refusal toasts, a draft
 * kept while the server is down, and the draft ticker. All tests share one server, so each
 * compares counts read at its own start and takes the first entry of a store list as the newest.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.BeautifyGroupObject;
import com.velderex.beauteous.datamodels.BeautifyListItemObject;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.fragments.NewRecordFragment;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import backend.BackendServer;

/** Draft editor: a new diary (project, date, then a record with a picture) and a new note, each published. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PostArticleActivityTest {

    /**
     * Kept so the tests can read the store, make the server unavailable and look up uploaded
     * files.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }

    /**
     * Waits 600 ms of real time before the click, then runs the pending main-thread work so the
     * click's effects are in place when this returns.
     */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * In each editor screen the header's right-hand word is the button that goes on or publishes.
     */
    static View headerRight(Activity screen) {
        return screen.findViewById(R.id.relative_header_bar).findViewById(R.id.text_right_word);
    }

    /** The hint a row shows while nothing is chosen in it. */
    static String shownHint(Activity screen, int id) {
        TextView row = screen.findViewById(id);
        // Returns null when the row is hidden or already holds text, so a returned hint equal to
        // the expected text proves that nothing is chosen yet.
        return row.isShown() && row.length() == 0 ? String.valueOf(row.getHint()) : null;
    }

    static String toast() {
        // Reads the text through the toast's custom view by its content id, so it works only for
        // toasts built with that layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    /** A picture taken on the given day, as the picker hands it back. */
    static ImageBean picture(String name, long daySeconds) throws Exception {
        // Writes a real 300 by 200 red JPEG into the app's files directory, so the path handed on
        // points to a file that can be read and uploaded.
        Context app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageBean image = new ImageBean();
        image.setImagePath(file.getAbsolutePath());
        // The date is in seconds, like the values dayStart returns.
        image.setDate(daySeconds);
        return image;
    }

    static long dayStart(int year, int month, int day) {
        // clear() drops the current time of day, and Calendar's months count from 0, so
        // dayStart(y, 9, 5) sets month 8, the ninth month, at midnight in the default time zone,
        // and returns seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / 1000;
    }

    @Test
    public void newDiaryIsPublishedWithItsProjectDateAndPicture() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toPublishBeautify(caller, 0L);
        PostArticleActivity post = Shown.startedActivity(caller, PostArticleActivity.class);

        // the project: its row asks for it, and it is picked in the project screen, which hands it back
        assertEquals("请选择项目", shownHint(post, R.id.text_project));
        Taps.tap(post.findViewById(R.id.text_project));
        // The project screen is started for a result; it is built from that intent here, and its
        // result is fed back by hand through receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        SelectProjectItemActivity select = Robolectric.buildActivity(SelectProjectItemActivity.class, pick.intent).setup().get();
        ListView left = select.findViewById(R.id.list_left);
        // Picks the entry at position 1 of the left list, then idles so the right list shows that
        // entry's groups.
        left.performItemClick(left.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView right = select.findViewById(R.id.list_right);
        // a group's title row, then the row of its items
        tap(((ViewGroup) right.getChildAt(1)).getChildAt(0).findViewById(R.id.text_title));
        tap(headerRight(select));
        // Confirming finishes the project screen with its result set.
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between activities by itself, so the editor is given
        // the project screen's result here.
        shadowOf(post).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen item 隆鼻 also begins the diary's title, as the check on the published group
        // shows.
        assertEquals("隆鼻", ((TextView) post.findViewById(R.id.text_project)).getText().toString());

        // the date of the operation, asked for by its row
        assertEquals("请选择时间", shownHint(post, R.id.text_time));
        Taps.tap(post.findViewById(R.id.text_time));
        Dialog dates = ShadowDialog.getLatestDialog();
        ((DatePicker) dates.findViewById(R.id.datepicker)).updateDate(2025, 8, 5);
        // The picker counts months from 0, so month 8 set above shows as 9 in the row.
        tap(dates.findViewById(R.id.pickcityconfirm));
        assertEquals("2025-9-5", ((TextView) post.findViewById(R.id.text_time)).getText().toString());

        // the record: a picture of a month later and a few words
        tap(headerRight(post));
        NewRecordFragment record = (NewRecordFragment) post.getSupportFragmentManager()
                .findFragmentByTag(NewRecordFragment.getFragmentTag());
        // The picture is dated one month after the operation, and code 101 with RESULT_OK makes
        // the fragment take the images from LocalImageStore as if the picker had returned them.
        LocalImageStore.setSelectedImages(new ArrayList<>(java.util.Collections.singletonList(picture("nose.jpg", dayStart(2025, 10, 5)))));
        record.onActivityResult(101, Activity.RESULT_OK, null);
        ((EditText) post.findViewById(R.id.edit_content)).setText("术后一个月，消肿了");
        // its date can be changed by the notice under the project
        Taps.tap(Taps.shown(post.getWindow().getDecorView(), "修改日期"));
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datepicker)).updateDate(2025, 9, 5);
        // The record date is set to picker month 9, shown as 10, which is the picture's day.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pickcityconfirm));
        assertEquals("2025-10-5", ((TextView) post.findViewById(R.id.txt_record_time)).getText().toString());
        // Publishing sends the group, its entry and the picture to the server.
        tap(headerRight(post));

        // The editor finishes only once publishing has succeeded, so finishing marks success.
        Waiting.until("published", post::isFinishing);
        // Index 0 of articleGroups is the group just made.
        JSONObject group = (JSONObject) server.store.list("articleGroups").get(0);
        assertEquals(1, group.getIntValue("type"));
        assertEquals("隆鼻日记", group.getString("title"));
        assertEquals(1001, group.getJSONObject("user").getLongValue("userid"));
        // The operation time holds the first date picked, month 9 day 5, as midnight in seconds,
        // not the record's date.
        assertEquals(dayStart(2025, 9, 5), group.getJSONObject("operation").getLongValue("operationTime"));
        JSONObject article = (JSONObject) server.store.list("articles").get(0);
        assertEquals("术后一个月，消肿了", article.getString("content"));
        // afterOpTime keeps the record's day, month 10 day 5.
        assertEquals(dayStart(2025, 10, 5), article.getJSONObject("articleBeauty").getLongValue("afterOpTime"));
        String url = article.getJSONArray("photoes").getJSONObject(0).getString("url");
        // The store keeps the uploaded file under the last path segment of the photo's URL.
        assertTrue(server.store.file(url.substring(url.lastIndexOf('/') + 1)) != null);
        // the local draft is gone, and the diary opens with its entry
        assertTrue(ArticleController.getDrafts(post, 1001).isEmpty());
        Intent opened = shadowOf(post).getNextStartedActivity();
        // Publishing starts the diary page with the new group's id.
        assertEquals(group.getLongValue("gid"), opened.getLongExtra("INTENT_KEY_GROUP_ID", 0));
        ArticleDetailActivity diary = Robolectric.buildActivity(ArticleDetailActivity.class, opened).setup().get();
        Waiting.until("the entry", () -> Texts.shows(diary.getWindow().getDecorView(), "术后一个月，消肿了"));
        // the entry with its diary in the older diary detail: its writer is read back
        BeautifyGroupObject diaryModel = new BeautifyGroupObject();
        diaryModel.setGid(group.getLongValue("gid"));
        BeautifyAricleObject entry = new BeautifyAricleObject();
        entry.setAid(article.getLongValue("aid"));
        BeautifyListItemObject model = new BeautifyListItemObject();
        model.setGroup(diaryModel);
        model.setArticle(entry);
        // Only the gid and aid are set on the model, so the rest of what the page shows has to
        // come from the backend.
        BeautifyDetailActivity older = Robolectric.buildActivity(BeautifyDetailActivity.class,
                new Intent(post, BeautifyDetailActivity.class).putExtra("KEY_PROJECT_MODEL", model)).setup().get();
        XListView list = older.findViewById(R.id.list_content);
        Waiting.until("the entry", () -> Taps.scrolledTo(list, "术后一个月，消肿了") != null);
        // The writer's name 小美 can only come from the server, since the model built above carries
        // no user.
        assertNotNull(Taps.scrolledTo(list, "小美"));
    }

    @Test
    public void newNoteIsPublishedAndAnEmptyPostRefused() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The group count is read first so that the refusals can be shown to add nothing.
        int groups = server.store.list("articleGroups").size();

        // the project page wants a project and a date first
        SNSForwardController.toPublishBeautify(caller, 0L);
        PostArticleActivity diary = Shown.startedActivity(caller, PostArticleActivity.class);
        // With nothing chosen, going on is refused and the project is asked for first.
        tap(headerRight(diary));
        assertEquals("请选择项目", toast());

        // a note with no title, then with no content, is refused
        SNSForwardController.toSendNoteActivity(caller, 0, 3);
        PostArticleActivity note = Shown.startedActivity(caller, PostArticleActivity.class);
        tap(headerRight(note));
        assertEquals("请输入标题", toast());
        ((EditText) note.findViewById(R.id.edit_title)).setText("想做双眼皮");
        ((EditText) note.findViewById(R.id.edit_content)).setText("   ");
        // Content made only of spaces counts as empty.
        tap(headerRight(note));
        assertEquals("请输入帖子内容", toast());
        // Neither refused post reached the server.
        assertEquals(groups, server.store.list("articleGroups").size());

        // with both it goes out as a new group, first in the list
        ((EditText) note.findViewById(R.id.edit_content)).setText("大家推荐哪家医院？");
        tap(headerRight(note));
        Waiting.until("published", note::isFinishing);
        JSONObject group = (JSONObject) server.store.list("articleGroups").get(0);
        // Exactly one group was added, and it is first in the list.
        assertEquals(groups + 1, server.store.list("articleGroups").size());
        assertEquals(3, group.getIntValue("type"));
        assertEquals("想做双眼皮", group.getString("title"));
        assertEquals("大家推荐哪家医院？", group.getString("content"));
    }

    @Test
    public void aNoteThatCannotGoOutIsKeptAndSentAgain() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        int groups = server.store.list("articleGroups").size();
        SNSForwardController.toSendNoteActivity(caller, 0, 3);
        PostArticleActivity note = Shown.startedActivity(caller, PostArticleActivity.class);
        ((EditText) note.findViewById(R.id.edit_title)).setText("术后饮食");
        ((EditText) note.findViewById(R.id.edit_content)).setText("能吃辣吗");

        // the server is down: the failure is told, the screen and the draft stay
        server.setUnavailable(true);
        // The finally brings the server back even when the wait fails, so later tests do not find
        // it down.
        try {
            tap(headerRight(note));
            Waiting.until("failure told", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        } finally {
            server.setUnavailable(false);
        }
        // The dialog is still showing when it is read here and is dismissed only below.
        assertEquals("发送失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertTrue(!note.isFinishing());
        // The local draft of user 1001 holds the typed content.
        assertEquals("能吃辣吗", ArticleController.getDrafts(note, 1001).get(0).getContent());
        assertEquals(groups, server.store.list("articleGroups").size());

        // once it is back, the same post goes out
        ShadowDialog.getLatestDialog().dismiss();
        // The same screen, with its text still in place, publishes once the server answers.
        tap(headerRight(note));
        Waiting.until("published", note::isFinishing);
        assertEquals("术后饮食", ((JSONObject) server.store.list("articleGroups").get(0)).getString("title"));
        // A successful publish removes the local draft.
        assertTrue(ArticleController.getDrafts(note, 1001).isEmpty());
    }

    @Test
    public void theDraftTickerKeepsWhatIsTyped() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toSendNoteActivity(caller, 0, 3);
        PostArticleActivity note = Shown.startedActivity(caller, PostArticleActivity.class);
        // For a note the record fragment is there from the start, so it can be fetched right away.
        NewRecordFragment record = (NewRecordFragment) note.getSupportFragmentManager()
                .findFragmentByTag(NewRecordFragment.getFragmentTag());

        // the pictures come back from the preview: the draft is saved and the ticker starts
        LocalImageStore.setSelectedImages(new ArrayList<>(java.util.Collections.singletonList(picture("first.jpg", dayStart(2025, 10, 5)))));
        // Code 1010 is the return from the picture preview, which saves the draft at once with its
        // one image.
        record.onActivityResult(1010, Activity.RESULT_OK, null);
        assertEquals(1, ArticleController.getDrafts(note, 1001).get(0).getImages().size());

        // what is typed next is saved by the ticker about ten seconds later
        ((EditText) note.findViewById(R.id.edit_content)).setText("第一天");
        // The ticker saves about ten seconds after the typing; five seconds of real time are slept
        // here, and the rest is left to Waiting's polling.
        Thread.sleep(5000);
        Waiting.until("saved by the ticker", () -> "第一天".equals(ArticleController.getDrafts(note, 1001).get(0).getContent()));
        // Stopping the ticker keeps it from saving drafts after the test has ended.
        record.presenter.requestStop();
    }

    @Test
    public void oneMoreEntryGoesIntoMyDiary() throws Exception {
        SignedIn.as(1001);
        JSONObject diary = null;
        // With no break, the loop keeps the last group with gid 5003; diary stays the store's own
        // object, so its count can be read again after publishing.
        for (Object item : server.store.list("articleGroups")) {
            diary = ((JSONObject) item).getLongValue("gid") == 5003 ? (JSONObject) item : diary;
        }
        // The entry count before publishing, to compare with the count afterwards.
        int entries = diary.getJSONObject("articleGroupNum").getIntValue("articleNum");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The diary is handed over as an ArticleGroupObject parsed from the store's JSON, with
        // request code 1000.
        SNSForwardController.appendBeautifyContent(caller, com.velderex.beauteous.json.AppUtils.fromJson(
                diary.toJSONString(), com.velderex.beauteous.datamodels.ArticleGroupObject.class), 1000, true);
        // The editor is built from the intent that the caller started for a result.
        PostArticleActivity post = Robolectric.buildActivity(PostArticleActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        NewRecordFragment record = (NewRecordFragment) post.getSupportFragmentManager()
                .findFragmentByTag(NewRecordFragment.getFragmentTag());
        LocalImageStore.setSelectedImages(new ArrayList<>(java.util.Collections.singletonList(picture("day90.jpg", dayStart(2025, 12, 4)))));
        record.onActivityResult(101, Activity.RESULT_OK, null);
        ((EditText) post.findViewById(R.id.edit_content)).setText("三个月了，很满意");
        tap(headerRight(post));

        Waiting.until("published", post::isFinishing);
        // Reading the same store object again shows that the server raised the entry count by one.
        assertEquals(entries + 1, diary.getJSONObject("articleGroupNum").getIntValue("articleNum"));
        JSONObject article = (JSONObject) server.store.list("articles").get(0);
        assertEquals(5003, article.getJSONObject("articleGroup").getLongValue("gid"));
        assertEquals(6003, article.getJSONObject("articleBeauty").getLongValue("opid"));
        // After publishing, the diary page opens on diary 5003 itself, not on a new group.
        assertEquals(5003, shadowOf(post).getNextStartedActivity().getLongExtra("INTENT_KEY_GROUP_ID", 0));
    }
}
