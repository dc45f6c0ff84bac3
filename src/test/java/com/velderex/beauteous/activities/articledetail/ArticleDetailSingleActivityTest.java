package com.velderex.beauteous.activities.articledetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;


import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** One article of a diary with the comments on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleDetailSingleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Test
    public void articleShowsItsComments() throws Exception {
        // a reply message opens the article at the comment it tells of
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toArticleSingleDetailFromMsg(caller, 5001L, 6001L, 8004L);
        ArticleDetailSingleActivity single = Robolectric.buildActivity(ArticleDetailSingleActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = single.getWindow().getDecorView();
        Waiting.until("the article", () -> Texts.shows(root, "1年前"));
        ListView list = single.findViewById(R.id.list_content);
        Waiting.until("the comment", () -> Texts.scrolledTo(list, "第一天就这么自然吗"));
        Screens.save(single, "article-single");
    }
}
