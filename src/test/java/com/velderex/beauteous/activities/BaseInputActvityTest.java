/*
 * Runs BaseInputActvity on its own, with a static input callback that stores what it receives in a
 * one-element array. The add tool opens the tool panel, and its quote button starts
 * QuoteArticleActivity for request code 848. A picked article is then fed back as that result.
 * After typing and replying, the activity must finish and the callback must get the content and
 * the quoted article. No backend is started.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.WriteCommenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

/** The older input base: its quote tool opens the quote picker, and the picked article goes out with the reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BaseInputActvityTest {

    @Test
    public void quotesThePickedArticleInTheReply() throws Exception {
        // An array so the lambda can hand out the sent info; the callback is static, so it is set
        // before the activity is built.
        WriteCommenInfo[] sent = new WriteCommenInfo[1];
        BaseInputActvity.setActiveInputCallback(info -> sent[0] = info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseInputActvity.class);
        BaseInputActvity input = Robolectric.buildActivity(BaseInputActvity.class, intent).setup().get();

        Thread.sleep(600); // the app drops a tap within half a second of the last
        input.findViewById(R.id.relative_add_pic).performClick();
        // A second of looper time lets the tool panel finish showing before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, input.findViewById(R.id.layout_tool_panel).getVisibility());
        // Again past the tap guard, as before each click in this test.
        Thread.sleep(600);
        input.findViewById(R.id.btn_tool_quote).performClick();
        ShadowActivity.IntentForResult started = shadowOf(input).getNextStartedActivityForResult();
        assertEquals(848, started.requestCode);
        assertEquals(QuoteArticleActivity.class.getName(), started.intent.getComponent().getClassName());

        ArticleGroupObject picked = new ArticleGroupObject();
        picked.setGid(5001);
        // The title carries HTML bold tags; the quote panel is expected to show only the plain
        // text.
        picked.setTitle("<b>双眼皮恢复第30天</b>");
        // Hands the pick back as if QuoteArticleActivity had returned it under quote_article_key.
        shadowOf(input).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("quote_article_key", picked));
        assertEquals(View.VISIBLE, input.findViewById(R.id.layout_quote_panel).getVisibility());
        assertEquals("双眼皮恢复第30天", ((TextView) input.findViewById(R.id.text_quote_title)).getText().toString());

        ((TextView) input.findViewById(R.id.comment_input)).setText("同款");
        // Past the tap guard once more, so the reply click counts.
        Thread.sleep(600);
        input.findViewById(R.id.btn_reply).performClick();
        // Checked without idling the looper, so replying must finish the activity and call the
        // callback within the click itself.
        assertTrue(input.isFinishing());
        assertEquals("同款", sent[0].content);
        assertEquals(5001, sent[0].mQuoteArticle.getGid());
    }
}
