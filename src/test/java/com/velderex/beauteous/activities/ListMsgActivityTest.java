/*
 * Reaches one message category the way a user does: the message centre is opened through
 * MyMsgActivityTest's helpers, its category row is clicked, and the started ListMsgActivity is
 * picked up. Message rows are found by their text. Inside a row, the view tagged with an ActionTag
 * of a given type is clicked, and the intent it starts is checked for its target screen and
 * extras. The comment test also opens the centre before and after, showing the unread tip go from
 * a count of 1 to invisible. Both tests sign in as user 1001 against the backend started once for
 * the class.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.articledetail.ArticleDetailCommentListActivity;
import com.velderex.beauteous.datamodels.listitem.ActionTag;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** One message category, opened from the message centre, its items opening their targets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class, qualifiers = "h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ListMsgActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** The view in the row that carries an action tag of that type. */
    static View action(View view, int type) {
        // Depth-first, in pre-order: the view itself wins if its tag is an ActionTag of that type;
        // otherwise each child is searched in order and the first hit is returned. Null means no
        // view in the subtree carries that action type.
        if (view.getTag() instanceof ActionTag && ((ActionTag) view.getTag()).getmActionType() == type) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once
        // instead of reaching the cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = action(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The message centre's row for that category, once shown. */
    static View category(MyMsgActivity centre, int title) throws Exception {
        ListView categories = centre.findViewById(R.id.list);
        // The category rows come from the backend, so this polls first; the row is looked up again
        // afterwards because the lambda only reports whether it exists.
        Waiting.until("the categories", () -> MyMsgActivityTest.row(categories, centre.getString(title)) != null);
        return MyMsgActivityTest.row(categories, centre.getString(title));
    }

    /** Opens the category the message centre shows with that title. */
    static ListMsgActivity openCategory(int title) throws Exception {
        MyMsgActivity centre = MyMsgActivityTest.openMessageCentre();
        // The arguments are evaluated before the click, so category() has already waited for the
        // row to exist when the click runs.
        MyMsgActivityTest.click(centre.findViewById(R.id.list), category(centre, title));
        return Shown.startedActivity(centre, ListMsgActivity.class);
    }

    @Test
    public void commentsOpenTheCommentedDiaryAndAreReadAfterwards() throws Exception {
        SignedIn.as(1001);
        // unread, the comment counts on its category
        View unread = category(MyMsgActivityTest.openMessageCentre(), R.string.msg_type_comment);
        // Before anything is read, the comment category's tip shows a count of one and is visible.
        assertEquals("1", ((TextView) unread.findViewById(R.id.text_tip)).getText().toString());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.text_tip).getVisibility());
        ListMsgActivity comments = openCategory(R.string.msg_type_comment);
        ListView list = comments.findViewById(R.id.listview);
        Waiting.until("the comment", () -> MyMsgActivityTest.row(list, "恢复得真好，求医院") != null);
        assertNotNull(MyMsgActivityTest.row(list, "安安"));

        // The app ignores a tap within half a second of the previous one (see
        // LoginActivityTest.click), so the test sleeps past that window before clicking.
        Thread.sleep(600);
        // Action type 1 on the comment row opens the commented diary's comment list.
        action(MyMsgActivityTest.row(list, "恢复得真好，求医院"), 1).performClick();
        Intent diary = shadowOf(comments).getNextStartedActivity();
        assertEquals(ArticleDetailCommentListActivity.class.getName(), diary.getComponent().getClassName());
        // The diary id travels under INTENT_KEY_ID_KEY and 9101 under INTENT_KEY_SKIP_ID; the 0
        // defaults make a missing extra fail.
        assertEquals(5001, diary.getLongExtra("INTENT_KEY_ID_KEY", 0));
        assertEquals(9101, diary.getLongExtra("INTENT_KEY_SKIP_ID", 0));

        // once read, the message centre counts it no more
        View read = category(MyMsgActivityTest.openMessageCentre(), R.string.msg_type_comment);
        assertEquals(View.INVISIBLE, read.findViewById(R.id.text_tip).getVisibility());
    }

    @Test
    public void systemAndTradeMessagesOpenTheirTargets() throws Exception {
        SignedIn.as(1001);
        ListMsgActivity system = openCategory(R.string.msg_type_official);
        ListView list = system.findViewById(R.id.listview);
        Waiting.until("the notice", () -> MyMsgActivityTest.row(list, "欢迎来到美丽日记") != null);

        Thread.sleep(600);
        // Action type 3 on the notice opens the web screen, with the URL passed as the
        // MDLWebActivity.KEY_URL string extra.
        action(MyMsgActivityTest.row(list, "欢迎来到美丽日记"), 3).performClick();
        Intent page = shadowOf(system).getNextStartedActivity();
        assertEquals(MDLWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.app-host.example/help/agreement", page.getStringExtra("MDLWebActivity.KEY_URL"));

        // A second category is opened from a new message centre in the same test; the trade
        // notice's type-2 action opens the detail of order A1001.
        ListMsgActivity trade = openCategory(R.string.msg_type_trade);
        ListView trades = trade.findViewById(R.id.listview);
        Waiting.until("the order notice", () -> MyMsgActivityTest.row(trades, "订单已支付") != null);
        Thread.sleep(600);
        action(MyMsgActivityTest.row(trades, "订单已支付"), 2).performClick();
        Intent order = shadowOf(trade).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("A1001", order.getStringExtra("KEY_ORDER_ID"));
    }
}
