/*
 * Opens the reply screen directly as user 1001 with a title extra and waits until its replies
 * field holds loaded data. It then has the list's adapter build the first reply's row, to check
 * the reply text and the text it answered.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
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

/** My replies: the signed-in user's replies, each over what it answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyReplyActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Starts from the backend's initial data, so the single reply counted at the end is known.
        BackendServer.startFresh();
    }

    @Test
    public void showsTheUsersRepliesUnderTheTitle() throws Exception {
        SignedIn.as(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyReplyActivity.class)
                .putExtra("operation_label_title", "我的回复");

        MyReplyActivity replies = Robolectric.buildActivity(MyReplyActivity.class, intent).setup().get();
        XListView list = replies.findViewById(R.id.list_content);
        // Reads the activity's replies field directly; it turns non-empty once the backend's
        // answer has been added.
        Waiting.until("the replies load", () -> !replies.replies.isEmpty());

        assertEquals("我的回复", ((TextView) replies.findViewById(R.id.title_bar_title)).getText().toString());
        ListAdapter adapter = list.getAdapter();
        // Adapter positions count header views first, so with one header the first reply is at
        // position 1. A null convertView makes the adapter inflate a fresh row without any layout
        // pass.
        android.view.View row = adapter.getView(list.getHeaderViewsCount(), null, list);
        assertEquals("和美医院，王医生。", ((TextView) row.findViewById(R.id.text_content)).getText().toString());
        assertEquals("安安：恢复得真好，在哪家做的？", ((TextView) row.findViewById(R.id.text_reply_to)).getText().toString());
        // Exactly one entry, so the row checked above is the only reply.
        assertEquals(1, replies.replies.size());
    }
}
