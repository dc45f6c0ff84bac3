package com.velderex.beauteous.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.activities.ArticleReportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * What a user sees when a request fails: a reply with a code other than 0 shows the server's
 * message; a request the server answers with an HTTP error reaches the error listener, which
 * shows the network error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class JsonRequestTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }

    private static String report(long gid) throws InterruptedException {
        ArticleReportActivity screen = Robolectric.buildActivity(ArticleReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleReportActivity.class)
                        .putExtra("KEY_REPORT_GID", gid)).setup().get();
        // the app drops a tap within half a second of the last one
        Thread.sleep(600);
        screen.findViewById(R.id.textNoPic).performClick();
        Thread.sleep(600);
        screen.findViewById(R.id.btnUpload).performClick();
        Waiting.until("a toast", () -> ShadowToast.getLatestToast() != null);
        assertFalse(screen.isFinishing());
        Toast toast = ShadowToast.getLatestToast();
        ShadowToast.reset();
        return ((TextView) toast.getView().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void failedRequestsTellTheUser() throws Exception {
        // the backend refuses a report on a diary it doesn't have (code -200): its message shows
        assertEquals("该日记不存在或已被删除", report(9999));

        // a server down answers HTTP 503: the error listener shows the network error
        server.setUnavailable(true);
        try {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_network_exception), report(5001));
        } finally {
            server.setUnavailable(false);
        }
    }
}
