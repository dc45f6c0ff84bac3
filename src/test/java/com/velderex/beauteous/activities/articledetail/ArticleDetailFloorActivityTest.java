/*
 * Robolectric tests of the floor screen, which shows one comment with its replies. Each test has
 * the forwarder start an intent on a plain caller activity, builds the floor from the intent the
 * caller's shadow recorded, and then waits for the backend's data to appear. The second test also
 * follows the reply path: a tap on the hint bar starts the comment input screen for a result, and
 * that screen's result intent is fed back to the floor. The posted text must then reach both the
 * backend store and the list. The backend is started fresh once for the class, so both tests read
 * the same seeded data.
 */
package com.velderex.beauteous.activities.articledetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.CommentInputActivityNew;
import com.velderex.beauteous.controllers.SNSForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;
import backend.Store;

/** A floor: one comment of a diary with the replies under it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleDetailFloorActivityTest {

    /**
     * Runs once before the class, so every test here shares one freshly seeded backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void floorShowsTheCommentAndItsReplies() throws Exception {
        // a reply message opens the floor at the reply it tells of
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The forwarder only starts an intent on the caller, and the shadow hands that intent on.
        // The floor is therefore built with the same extras a real message tap would give it.
        SNSForwardController.toArticleFloorDetailFromMsg(caller, 5004L, 8001L, 8101L);
        ArticleDetailFloorActivity floor = Robolectric.buildActivity(ArticleDetailFloorActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = floor.getWindow().getDecorView();
        // The screen loads from the backend, so the comment is awaited rather than checked right
        // after setup.
        Waiting.until("the comment", () -> Texts.shows(root, "效果真不错"));
        ListView list = floor.findViewById(R.id.list_content);
        // The reply is looked for through the list rather than the window, since a list only holds
        // views for the rows it has laid out.
        Waiting.until("its reply", () -> Texts.scrolledTo(list, "谢谢，恢复得挺快"));
        Screens.save(floor, "floor");
    }

    @Test
    public void signedInReaderRepliesOnTheFloor() throws Exception {
        // The reply is posted as user 1001.
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toArticleFloorDetailFromMsg(caller, 5004L, 8001L, 8101L);
        ArticleDetailFloorActivity floor = Robolectric.buildActivity(ArticleDetailFloorActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Waiting.until("input bar", () -> floor.findViewById(R.id.tv_hint).isShown());
        // The pause keeps the tap apart from earlier ones, since the app drops a tap within half a
        // second of the last.
        Thread.sleep(600);
        floor.findViewById(R.id.tv_hint).performClick();
        // The hint bar starts the input screen for a result. The recorded intent builds the input
        // screen and is also the key the result is returned under.
        ShadowActivity.IntentForResult started = shadowOf(floor).getNextStartedActivityForResult();
        CommentInputActivityNew input = Robolectric.buildActivity(CommentInputActivityNew.class, started.intent).setup().get();
        ((EditText) input.findViewById(R.id.edit_text)).setText("在和美医院做的");
        Thread.sleep(600);
        input.findViewById(R.id.button_close_input).performClick();
        // The input's result intent is handed to the floor by hand, as its onActivityResult would
        // receive it, because the two activities are built separately.
        shadowOf(floor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());

        Store store = BackendServer.start().store;
        // Checking the server store first shows the reply was posted, not only drawn in the list.
        Waiting.until("on the server", () -> store.list("comments").toString().contains("在和美医院做的"));
        ListView list = floor.findViewById(R.id.list_content);
        Waiting.until("shown", () -> Texts.scrolledTo(list, "在和美医院做的"));
    }
}
