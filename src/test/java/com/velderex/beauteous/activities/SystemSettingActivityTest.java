/*
 * Drives the settings screen and the screens it opens under Robolectric, against a BackendServer
 * started fresh once for the class. Each test checks what an action leaves behind in the views,
 * the activity results and the server's store. Most tests sign a user in with SignedIn and open a
 * screen through a forward controller from a bare caller activity. They then tap a row found by
 * its exact label and wait until the backend record or the view shows the change. Records are read
 * straight from server.store by position: after signing in as 1001 the tests read index 0 of
 * "users", and after 1002 they read index 1.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.MainForwardController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.RecommendAppObject;
import com.velderex.beauteous.fragments.MDLWebHeaderFragment;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.CommonDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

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

/** Settings and what they lead to: logout, the nickname edit, the about page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SystemSettingActivityTest {

    /**
     * Kept so tests can read and change the backend's store directly: the sent SMS codes, the user
     * records and the offered app version.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test in this class, and nothing here resets the store between
        // tests, so changes such as the raised version code stay for the tests after.
        server = BackendServer.startFresh();
    }

    /** Taps the row that shows the label. */
    static void clickRow(View root, String label) throws InterruptedException {
        // the whole row takes the tap
        Taps.tap(find(root, label));
    }

    /**
     * Depth-first search for the first TextView whose text equals the label exactly, checking a
     * view before its children; it returns null when nothing matches. Unlike Texts.find, it
     * ignores visibility and does not match part of a text.
     */
    static View find(View view, String text) {
        // contentEquals compares the CharSequence from getText, which may be styled, with the
        // String character by character, so "40 KB" matches only a view showing exactly that.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched in index order and the first hit wins, so of two views with the
        // same label the earlier one in the tree is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainForwardController.toSetting(caller);
        SystemSettingActivity settings = Shown.startedActivity(caller, SystemSettingActivity.class);
        // With a user signed in, tv_action is expected to read as the logout action.
        assertEquals(settings.getString(R.string.action_logout), ((TextView) settings.findViewById(R.id.tv_action)).getText().toString());

        // Real wall-clock time passes here, not the main looper's clock; most taps in these tests
        // are preceded by the same 600 ms pause.
        Thread.sleep(600);
        settings.findViewById(R.id.tv_action).performClick();
        // Logout is judged by UserInfoStore returning no user for this context; the screen must
        // also finish afterwards.
        Waiting.until("signed out", () -> new UserInfoStore(settings).getUserInfo() == null);
        Waiting.until("the settings close", settings::isFinishing);
    }

    @Test
    public void passwordRowChangesThePasswordWithACode() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainForwardController.toSetting(caller);
        SystemSettingActivity settings = Shown.startedActivity(caller, SystemSettingActivity.class);
        // The change-password row starts LoginActivity for a result, but Robolectric does not
        // launch it, so the started intent is taken from the settings' shadow and the activity is
        // built from it by hand.
        clickRow(settings.getWindow().getDecorView(), settings.getString(R.string.setting_modify_password));
        LoginActivity change = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        // Lets the work posted during setup run before the phone field is read.
        shadowOf(Looper.getMainLooper()).idle();
        // the signed-in user's phone is filled in
        assertEquals("13800000001", ((EditText) change.findViewById(R.id.register_new_phone)).getText().toString());

        Thread.sleep(600);
        change.findViewById(R.id.register_get_code).performClick();
        // The one-element array lets the lambda below hand out the code record it found, since a
        // lambda can only capture effectively final locals.
        JSONObject[] sent = new JSONObject[1];
        Waiting.until("a code is sent", () -> {
            // Only the newest stored code is checked, and only when it went to this phone, so
            // codes left by earlier tests are passed over; with three codes stored, index 2 is
            // read.
            int count = server.store.list("smsCodes").size();
            sent[0] = count == 0 ? null : (JSONObject) server.store.list("smsCodes").get(count - 1);
            return sent[0] != null && "13800000001".equals(sent[0].getString("phone"));
        });
        ((EditText) change.findViewById(R.id.register_new_code)).setText(sent[0].getString("code"));
        Thread.sleep(600);
        change.findViewById(R.id.register_submit_t).performClick();
        Waiting.until("the new password page", () -> change.findViewById(R.id.password) != null);
        // the same password again, so that other tests still sign in with it
        ((EditText) change.findViewById(R.id.password)).setText("abc123");
        Thread.sleep(600);
        change.findViewById(R.id.reset).performClick();

        // Waits on the captured code record turning used, showing the reset consumed the code
        // typed above.
        Waiting.until("the code is used up", () -> sent[0].getBooleanValue("used"));
        // The confirmation counts only once the latest dialog is showing and has a left button;
        // that button is tapped and must close the flow with RESULT_OK.
        Waiting.until("the change is confirmed", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.left_btn) != null);
        Thread.sleep(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick();
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
    }

    @Test
    public void debugBuildSwitchesTheEnvironment() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before toSetting, so the settings screen created afterwards sees the debuggable flag
        // that the visibility check below depends on.
        caller.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MainForwardController.toSetting(caller);
        SystemSettingActivity settings = Shown.startedActivity(caller, SystemSettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_debug_category).getVisibility());

        Thread.sleep(600);
        settings.findViewById(R.id.container_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the pre-release environment: its hosts, and the old one's user is gone
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After the switch, the login URL must use the new host, no user may be stored, and
        // settings must finish with result code 2222.
        assertTrue(ApiUrls.getLoginUrl().startsWith("https://p1302-m.app-host.example/"));
        assertNull(new UserInfoStore(settings).getUserInfo());
        assertEquals(2222, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    /**
     * Opens the nickname editor through SNSForwardController with now as the current nickname,
     * then builds MyInfoEditActivity from the intent the caller started.
     */
    private static MyInfoEditActivity editNickname(String now) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toEditNickname(caller, now);
        return Robolectric.buildActivity(MyInfoEditActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void nicknameIsSaved() throws Exception {
        SignedIn.as(1002);
        MyInfoEditActivity edit = editNickname("安安");
        ((EditText) edit.findViewById(R.id.tv_content_with_clear_content)).setText("安安二");
        Thread.sleep(600);
        edit.findViewById(R.id.text_right_word).performClick();

        JSONObject user = (JSONObject) server.store.list("users").get(1);
        Waiting.until("the backend holds the new nickname", () -> "安安二".equals(user.getString("nickname")));
        // the edit closes half a second after the reply
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        SignedIn.as(1002);
        MyInfoEditActivity edit = editNickname("安安");
        ((EditText) edit.findViewById(R.id.tv_content_with_clear_content)).setText("");
        Thread.sleep(600);
        edit.findViewById(R.id.text_right_word).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(edit.getString(R.string.valiate_nickName_empty), LoginActivityTest.toastText());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void phoneIsSaved() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toSetPhonePage(caller);
        MyInfoEditActivity edit = Robolectric.buildActivity(MyInfoEditActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) edit.findViewById(R.id.tv_contact_phone)).setText("13900000001");
        Thread.sleep(600);
        edit.findViewById(R.id.tv_btn_submit).performClick();
        // Submitting shows a confirmation dialog first; its right button accepts the number.
        shadowOf(Looper.getMainLooper()).idle();
        // the number is confirmed first
        Thread.sleep(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();

        // The first user record is the one checked, matching the user 1001 signed in here.
        JSONObject user = (JSONObject) server.store.list("users").get(0);
        Waiting.until("the backend holds the new phone", () -> "13900000001".equals(user.getString("mobile")));
    }

    @Test
    public void aboutOpensTheOfficialWeiboPage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainForwardController.toAboutApp(caller);
        AboutAppActivity about = Shown.startedActivity(caller, AboutAppActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The version text only has to be non-empty; its content is not fixed.
        assertTrue(((TextView) about.findViewById(R.id.version_text)).getText().length() > 0);

        clickRow(about.getWindow().getDecorView(), about.getString(R.string.official_weibo));
        // After the weibo row is tapped, the fragment in the container must be an
        // MDLWebHeaderFragment whose "URL" argument is the weibo page.
        Fragment web = about.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(web instanceof MDLWebHeaderFragment);
        assertEquals("http://weibo.com/sampleapp", web.getArguments().getString("URL"));
        // The row's label must not be found inside the fragment's own view tree.
        assertNull(find(web.getView(), about.getString(R.string.official_weibo)));
        assertNotNull(web.getView());
    }

    @Test
    public void versionRowOffersANewerVersionAndDownloadsIt() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainForwardController.toSetting(caller);
        SystemSettingActivity settings = Shown.startedActivity(caller, SystemSettingActivity.class);
        // The version row opens AboutAppActivity, where the update check is done.
        clickRow(settings.getWindow().getDecorView(), settings.getString(R.string.check_version));
        AboutAppActivity about = Shown.startedActivity(settings, AboutAppActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View root = about.getWindow().getDecorView();

        // the server offers no newer version than this one
        clickRow(root, about.getString(R.string.check_update));
        Waiting.until("the newest is said", () -> about.getString(R.string.not_cmt_available).equals(LoginActivityTest.toastText()));
        // The answer is only a toast: the latest dialog must not be a CommonDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);

        // Raising the stored versionCode to 2 makes the next check offer an update in a
        // CommonDialog; the raised value stays in the store for later tests.
        server.store.object("appVersion").put("versionCode", 2);
        clickRow(root, about.getString(R.string.check_update));
        Waiting.until("the update is offered", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Thread.sleep(600);
        // Accepting the offer must hand exactly one request to the system DownloadManager, for the
        // APK URL below.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        DownloadManager downloads = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://m.app-host.example/download/beauteous.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void recommendedAppOpensItsDownload() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainForwardController.toSetting(caller);
        SystemSettingActivity settings = Shown.startedActivity(caller, SystemSettingActivity.class);
        clickRow(settings.getWindow().getDecorView(), settings.getString(R.string.recommend_app));
        RecommendAppActivity apps = Shown.startedActivity(settings, RecommendAppActivity.class);

        // IncomeListActivityTest.rows reads the list's model items; the first must be the diary
        // app.
        assertEquals("悦颜日记", IncomeListActivityTest.rows(apps, R.id.xListView, RecommendAppObject.class).get(0).getTitle());
        ListView list = apps.findViewById(R.id.xListView);
        // Only adapter items that are RecommendAppObject are clicked; every other item is passed
        // over.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof RecommendAppObject) {
                list.performItemClick(null, i, i);
            }
        }
        Intent download = shadowOf(apps).getNextStartedActivity();
        // The started intent must be a plain ACTION_VIEW on the app's APK URL.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://m.app-host.example/download/diary.apk", download.getDataString());
    }

    @Test
    public void myInfoSavesTheChosenSex() throws Exception {
        SignedIn.as(1002);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainForwardController.toSetting(caller);
        SystemSettingActivity settings = Shown.startedActivity(caller, SystemSettingActivity.class);
        clickRow(settings.getWindow().getDecorView(), settings.getString(R.string.setting_information));
        MyInfoActivity info = Shown.startedActivity(settings, MyInfoActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // The search is rooted at root_container_layout rather than the decor view, so only views
        // of the info screen can match.
        clickRow(info.findViewById(R.id.root_container_layout), info.getString(R.string.select_sex));
        Thread.sleep(600);
        // The female button of the sex dialog is chosen and the screen is then left with back; the
        // backend is expected to store female as 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_female).performClick();
        info.onBackPressed();

        JSONObject user = (JSONObject) server.store.list("users").get(1);
        Waiting.until("the backend holds the new sex", () -> user.getIntValue("sex") == 1);
    }

    @Test
    public void clearCacheEmptiesTheTempFolder() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The temp folder comes from AppUtils, so the file sits where the settings screen counts
        // and clears its cache.
        File temp = new File(AppUtils.getTempDir(caller));
        temp.mkdirs();
        File cached = new File(temp, "cached.jpg");
        // 40 * 1024 = 40960 zero bytes, which the row is expected to show as "40 KB".
        Files.write(cached.toPath(), new byte[40 * 1024]);
        MainForwardController.toSetting(caller);
        SystemSettingActivity settings = Shown.startedActivity(caller, SystemSettingActivity.class);

        // the row shows the size of the caches once counted
        Waiting.until("the cache size", () -> find(settings.getWindow().getDecorView(), "40 KB") != null);
        clickRow(settings.getWindow().getDecorView(), settings.getString(R.string.system_cache_tip));
        Thread.sleep(600);
        // The right button confirms the clear; the file must then be gone and the row must read "0
        // KB".
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        Waiting.until("the cached file is gone", () -> !cached.exists());
        Waiting.until("the row shows an empty cache", () -> find(settings.getWindow().getDecorView(), "0 KB") != null);
    }
}
