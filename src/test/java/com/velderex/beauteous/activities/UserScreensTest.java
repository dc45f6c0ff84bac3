package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.UserInfoObject;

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

/**
 * User and doctor screens from other versions, each opened from its intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserScreensTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void userListShowsTheDoctorsFans() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class)
                .putExtra("key_userId", 3001L).putExtra("type_from_where_key", 2).putExtra("title_num_key", 1);
        UserListActivity screen = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        assertEquals("粉丝(1)", ((TextView) screen.findViewById(R.id.text_header_title)).getText().toString());
        Waiting.until("the fans load", () -> Texts.shows(screen.findViewById(R.id.container), "安安"));
    }

    @Test
    public void loaderUserPageShowsTheUsersDiaries() throws Exception {
        UserInfoObject user = new UserInfoObject();
        user.setUserid(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivityNew.class)
                .putExtra("KEY_USER_INFO_OBJECT", user);
        UserHomePageActivityNew page = Robolectric.buildActivity(UserHomePageActivityNew.class, intent).setup().get();
        Waiting.until("the user's header", () -> page.findViewById(R.id.userNickName) != null
                && "安安".equals(((TextView) page.findViewById(R.id.userNickName)).getText().toString()));
        Waiting.until("their diaries", () -> Texts.shows(page.findViewById(R.id.userContentViewPager), "玻尿酸填充苹果肌日记"));
    }
}
