package com.velderex.beauteous.activities;

import android.content.Intent;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.BeautifyGroupObject;
import com.velderex.beauteous.datamodels.BeautifyListItemObject;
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

/** The older diary detail: an article of a diary, loaded from the server, and its floors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BeautifyDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void showsTheArticleAndItsFloors() throws Exception {
        BeautifyGroupObject group = new BeautifyGroupObject();
        group.setGid(5001);
        BeautifyAricleObject article = new BeautifyAricleObject();
        article.setAid(6001);
        BeautifyListItemObject model = new BeautifyListItemObject();
        model.setGroup(group);
        model.setArticle(article);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeautifyDetailActivity.class)
                .putExtra("KEY_PROJECT_MODEL", model);

        BeautifyDetailActivity detail = Robolectric.buildActivity(BeautifyDetailActivity.class, intent).setup().get();
        XListView list = detail.findViewById(R.id.list_content);
        Waiting.until("the article loads", () -> Texts.scrolledTo(list, "术后第一天，眼睛有点肿。"));
        Waiting.until("its floor loads", () -> Texts.scrolledTo(list, "第一天就这么自然吗"));
    }
}
