/*
 * One Robolectric test builds BeautifySequenceActivity with a group (gid 5001) and its owner
 * (userid 1001, with a nickname) as intent extras. With no one signed in, it checks the header
 * row's user name and which top controls show. It then calls the activity's loadMoreListener
 * directly and waits until sequenceItems holds more than one item before reading the row after the
 * header. Rows are made through the list adapter's getView instead of being read from the laid-out
 * screen.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.BeautifyGroupObject;
import com.velderex.beauteous.datamodels.BeautifyListItemObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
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

/** A diary's sequence: its header, then the diary's articles from the server once pulled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BeautifySequenceActivityTest {

    /**
     * Runs once before the class's test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void showsTheDiaryAndItsArticles() throws Exception {
        BeautifyGroupObject group = new BeautifyGroupObject();
        group.setGid(5001);
        BeautifyListItemObject project = new BeautifyListItemObject();
        project.setGroup(group);
        // The nickname set here is what the header row must show below.
        UserInfoObject owner = new UserInfoObject();
        owner.setUserid(1001);
        owner.setNickname("小美");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeautifySequenceActivity.class)
                .putExtra("KEY_PROJECT", project)
                .putExtra("KEY_USER", owner);

        BeautifySequenceActivity sequence = Robolectric.buildActivity(BeautifySequenceActivity.class, intent).setup().get();
        XListView list = sequence.findViewById(R.id.list_content);
        // Adapter positions count the list's header views first, so the first data row is at
        // position first; with one header view, first is 1 and the first article sits at 2.
        int first = list.getHeaderViewsCount();
        // A null convertView makes the adapter build a fresh row that is not attached to the
        // screen.
        View header = list.getAdapter().getView(first, null, list);
        assertEquals("小美", ((TextView) header.findViewById(R.id.text_user)).getText().toString());
        // someone else's diary (no one is signed in): share, no new day
        assertEquals(View.VISIBLE, sequence.findViewById(R.id.image_share_btn).getVisibility());
        // INVISIBLE, not GONE: the publish control is hidden but still takes its space in the
        // layout.
        assertEquals(View.INVISIBLE, sequence.findViewById(R.id.text_publish_live).getVisibility());

        // the user pulls the list up at its end (the list's pull-up hands over to its listener)
        sequence.loadMoreListener.onLoadMore();
        // More than one item is needed because the header row counts as the first, at position
        // first; the article comes next at first + 1.
        Waiting.until("the diary's articles load", () -> sequence.sequenceItems.size() > 1);
        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("术后第一天，眼睛有点肿。", ((TextView) row.findViewById(R.id.text_content)).getText().toString());
    }
}
