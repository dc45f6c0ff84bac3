/*
 * Checks the message centre list against a fresh backend. row() and holds() find a laid-out list
 * row by the start of any text at any depth inside it, and click() fires the list's item click as
 * a tap would. As user 1001, the first test checks the category rows and a private dialog row, and
 * which screen each starts with which extras. As user 1002, the second long-presses a dialog,
 * picks the first menu item and waits for the backend to record the deletion. It then reloads to
 * see the dialog gone while user 1001 still has it.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import backend.BackendServer;

/**
 * The message centre: the message categories and the private dialogs, each opening its own screen,
 * and a dialog deleted by a long press.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class, qualifiers = "h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyMsgActivityTest {

    /**
     * Kept so the deletion test can read the backend's stored records directly.
     */
    static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.startFresh();
    }

    /** The list row showing a text that starts with that, or null. */
    static View row(ListView list, String text) {
        // A ListView has children only for rows currently laid out, so a row scrolled off screen
        // is not found; the tall h800dp screen in the config leaves room for more rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches the view and its descendants depth-first. A prefix match lets a short text such as
     * a user name match a TextView that holds it followed by more.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void click(ListView list, View row) {
        // The position comes from the list itself, so header rows are counted in, as
        // performItemClick expects when it calls the list's item click listener.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    static MyMsgActivity openMessageCentre() throws InterruptedException {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toMyMsgActivity(mine);
        return Shown.startedActivity(mine, MyMsgActivity.class);
    }

    @Test
    public void showsTheCategoriesAndDialogsAndOpensThem() throws Exception {
        SignedIn.as(1001);
        MyMsgActivity centre = openMessageCentre();
        ListView list = centre.findViewById(R.id.list);
        Waiting.until("the private dialog with 安安", () -> row(list, "安安") != null);
        // Category labels come from the app's string resources, so the check follows their text.
        for (int category : new int[] {R.string.msg_type_comment, R.string.msg_type_official, R.string.msg_type_trade}) {
            assertNotNull(row(list, centre.getString(category)));
        }
        assertNotNull(row(list, "恢复得真好，求医院"));

        // the private dialog opens the chat with that user
        click(list, row(list, "安安"));
        Intent chat = shadowOf(centre).getNextStartedActivity();
        assertEquals(PrivicyDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1002, ((UserInfoObject) chat.getSerializableExtra("key_to_User")).getUserid());

        // a category opens its list
        click(list, row(list, "恢复得真好，求医院"));
        Intent comments = shadowOf(centre).getNextStartedActivity();
        assertEquals(ListMsgActivity.class.getName(), comments.getComponent().getClassName());
        // The -1 default tells a missing extra apart from type 0.
        assertEquals(0, comments.getIntExtra("my_msg_type_key", -1));
    }

    @Test
    public void aLongPressDeletesTheDialogForThisUserOnly() throws Exception {
        SignedIn.as(1002);
        MyMsgActivity centre = openMessageCentre();
        ListView list = centre.findViewById(R.id.list);
        Waiting.until("the private dialog with 小美", () -> row(list, "小美") != null);
        View dialogRow = row(list, "小美");
        int position = list.getPositionForView(dialogRow);
        // Calls the long-click listener directly, as a long press on the row would, with 0 as the
        // id.
        list.getOnItemLongClickListener().onItemLongClick(list, dialogRow, position, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0);
        // Polls the shared backend store until a deletion record appears, because the request
        // completes some time after the menu tap.
        Waiting.until("the deletion stored", () -> backend.store.list("deletedDialogs").size() > 0);

        // gone after a fresh load; the other side still has it
        MyMsgActivity again = openMessageCentre();
        ListView reloaded = again.findViewById(R.id.list);
        View empty = again.findViewById(R.id.noDataView);
        // Each poll advances the main looper by 100 ms so the delayed empty tip gets a chance to
        // show.
        Waiting.until("no messages left", () -> {
            // the tip shows a little after the reply
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return empty.getVisibility() == View.VISIBLE;
        });
        assertNull(row(reloaded, "小美"));
        // Signing in as 1001 before reopening shows that the deletion applied only to 1002's list.
        SignedIn.as(1001);
        MyMsgActivity other = openMessageCentre();
        ListView othersList = other.findViewById(R.id.list);
        Waiting.until("the dialog kept for 小美", () -> row(othersList, "安安") != null);
    }
}
