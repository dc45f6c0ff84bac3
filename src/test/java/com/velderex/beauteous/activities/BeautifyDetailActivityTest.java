package com.velderex.beauteous.activities;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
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

import java.time.Duration;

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

    static BeautifyDetailActivity open() {
        BeautifyGroupObject group = new BeautifyGroupObject();
        group.setGid(5001);
        BeautifyAricleObject article = new BeautifyAricleObject();
        article.setAid(6001);
        BeautifyListItemObject model = new BeautifyListItemObject();
        model.setGroup(group);
        model.setArticle(article);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeautifyDetailActivity.class)
                .putExtra("KEY_PROJECT_MODEL", model);
        return Robolectric.buildActivity(BeautifyDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheArticleAndItsFloors() throws Exception {
        BeautifyDetailActivity detail = open();
        XListView list = detail.findViewById(R.id.list_content);
        Waiting.until("the article loads", () -> Texts.scrolledTo(list, "术后第一天，眼睛有点肿。"));
        Waiting.until("its floor loads", () -> Texts.scrolledTo(list, "第一天就这么自然吗"));
    }

    @Test
    public void theOwnerWritesAFloorAndSeesOnlyHerOwn() throws Exception {
        SignedIn.as(1001);
        BeautifyDetailActivity detail = open();
        XListView list = detail.findViewById(R.id.list_content);
        Waiting.until("the reader's floor loads", () -> Texts.scrolledTo(list, "第一天就这么自然吗"));

        ((EditText) detail.findViewById(R.id.input)).setText("谢谢关注");
        detail.findViewById(R.id.btn_reply).performClick();
        Waiting.until("the new floor is saved", () -> detail.newFloors.get(0).getCid() != 0);

        // the title's menu: only the owner's floors
        View root = detail.getWindow().getDecorView();
        Texts.tap(root, "日记详情");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Texts.tap(root, "只看楼主");
        Waiting.until("the owner's floor is shown", () -> Texts.scrolledTo(list, "谢谢关注")
                && detail.detailObject.getmFloorObjects().size() == 1);
        assertFalse(Texts.shows(list, "第一天就这么自然吗"));
    }
}
