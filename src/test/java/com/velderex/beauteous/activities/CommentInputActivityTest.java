/*
 * Checks the reply input screen's round trip through CommentCache. A draft is stored under id 9101
 * before the screen starts, and the screen must restore it along with a hint built from the reply
 * name. After text is appended and the reply button is tapped, the screen must finish with
 * RESULT_OK and leave the full text in the same cache entry.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.datamodels.WriteCommenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** The older reply input: it reopens its draft, and a reply keeps the text in the draft for the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommentInputActivityTest {

    @Test
    public void reopensTheDraftAndRepliesWithIt() throws Exception {
        WriteCommenInfo draft = new WriteCommenInfo();
        draft.content = "和美医院";
        // The draft has to be in the cache before the activity is built, since setup() runs the
        // screen's start and the first assertion expects the draft text already in the field.
        CommentCache.put(9101, draft);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentInputActivity.class)
                .putExtra("INPUT_TYPE_KEY", 1)
                .putExtra("KEY_DRAFT_ID", 9101L)
                .putExtra("KEY_REPLY_ID", 9101L)
                .putExtra("REPLY_HINT_KEY", "安安");

        CommentInputActivity input = Robolectric.buildActivity(CommentInputActivity.class, intent).setup().get();
        EditText edit = input.findViewById(R.id.input);
        assertEquals("和美医院", edit.getText().toString());
        // The REPLY_HINT_KEY extra "安安" comes back wrapped as "回复安安：", so the hint is built from
        // the name rather than used as it stands.
        assertEquals("回复安安：", edit.getHint().toString());

        edit.append("，王医生。");
        Thread.sleep(600); // the app drops a tap within half a second of the last
        // The click comes after the 600 ms pause, 100 ms past that half-second window, so the
        // reply tap is not dropped.
        input.findViewById(R.id.btn_reply).performClick();
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // The entry under 9101 is the old draft plus the appended "，王医生。", so the caller reads the
        // reply text from the cache, while the result code alone carries only RESULT_OK.
        assertEquals("和美医院，王医生。", CommentCache.get(9101).content);
    }
}
