/*
 * Exercises the combined search screen against a shared backend. A query is typed, and the test
 * checks that hospital and user rows show in one list. It also checks that tapping a row or a more
 * link starts the right screen with the right extras. A second visit checks the stored history and
 * the server's hot words, then clears the history through its confirm dialog. Other tests reach
 * the screen from the home tab's search bar and check that the button closes the screen when the
 * query is empty.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.controllers.SearchForwardController;
import com.velderex.beauteous.controllers.SearchTagHelper;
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
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Search: hot words and history, then results of every kind in one list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend serves every test in the class, and its data is only read here.
        BackendServer.startFresh();
    }

    /**
     * A plain host activity calls the forward controller as the home screen would; the activity it
     * starts is built and returned, so each call gives a new screen.
     */
    static SearchActivity open() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchForwardController.toSearchActivity(caller, "home");
        return Shown.startedActivity(caller, SearchActivity.class);
    }

    @Test
    public void aSearchShowsMixedResultsThatOpenTheirPages() throws Exception {
        SearchActivity search = open();
        assertTrue("the bundled hot words", Texts.shows(search.findViewById(R.id.container), "玻尿酸"));
        ((EditText) search.findViewById(R.id.search_input)).setText("美");
        // More than half a second must pass since the last tap, or the click below is dropped as a
        // repeat.
        Thread.sleep(600);
        search.findViewById(R.id.btn_search).performClick();
        // Hospital rows show first in the mixed list; the user rows lie further down and are
        // reached later by scrolling.
        Ticking.until("the hospitals", () -> Texts.shows(search.findViewById(R.id.list_content), "申美整形医院"));
        ListView rows = search.findViewById(R.id.list_content);

        Thread.sleep(600);
        Texts.tap(rows, "和美医院");
        // The hospital row opens the user home page with the hospital passed as a serializable
        // user object, so its id and type can be checked.
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), page.getComponent().getClassName());
        UserInfoObject hospital = (UserInfoObject) page.getSerializableExtra("KEY_USER_INFO_OBJECT");
        assertEquals(2001, hospital.getUserid());
        assertEquals(2, hospital.getType());

        Thread.sleep(600);
        // The hospitals' more link opens the one-kind search with REQUEST_TYPE_KEY 2 and the same
        // word.
        Texts.tap(search.findViewById(R.id.container), search.getString(R.string.search_more_hospitals));
        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(2, more.getIntExtra("REQUEST_TYPE_KEY", -1));
        assertEquals("美", more.getStringExtra("search_tag_key"));
        // Scrolling by one list height brings the user rows below the hospitals into view.
        rows.scrollListBy(rows.getHeight());
        Ticking.until("the users after them", () -> Texts.shows(rows, "小美"));

        // the next visit shows the search in the history and the server's hot words
        SearchActivity again = open();
        // The word searched above now sits in the history, and the hot words now include the
        // server's, among them 医生.
        assertTrue(Texts.shows(again.findViewById(R.id.tag_container), "美"));
        assertTrue(Texts.shows(again.findViewById(R.id.container), "医生"));
        // Clearing asks for confirmation; the OK button is found and tapped in the dialog's own
        // window.
        Taps.tap(Taps.shown(again.getWindow().getDecorView(), again.getString(R.string.clear_history)));
        Taps.tap(Taps.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.normalCommonDialog_ok_btn)));
        // After confirming, the stored history reads back as null, not as an empty list.
        assertNull(SearchTagHelper.loadHistory(again));
    }

    @Test
    public void theHomeSearchBarOpensAScreenWhereAQueryIsTypedAndSearched() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // The left part of the first tab's header, in the fragment tagged main_tab_0, acts as the
        // search bar.
        Taps.tap(main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView().findViewById(R.id.relative_left));
        SearchActivity search = Shown.startedActivity(main, SearchActivity.class);
        // Opened from home, the search screen has no bottom tab bar.
        assertNull("no tab bar", search.findViewById(R.id.bottom_bar));
        EditText input = search.findViewById(R.id.search_input);
        assertTrue(input.isShown());
        input.setText("鼻");
        ImageView clear = search.findViewById(R.id.search_clear_btn);
        // With text typed, the clear button must show an image; tapping it then empties the input.
        assertTrue("the clear button shows an image", clear.isShown() && clear.getDrawable() != null);
        Taps.tap(clear);
        assertEquals("", input.getText().toString());
        input.setText("美");
        // The button is found by its search label and sends the query.
        Taps.tap(Taps.shown(search.getWindow().getDecorView(), search.getString(R.string.search)));
        Ticking.until("the results", () -> Texts.shows(search.findViewById(R.id.list_content), "申美整形医院"));
    }

    @Test
    public void theButtonLeavesWhileTheQueryIsEmpty() throws Exception {
        SearchActivity search = open();
        Thread.sleep(600);
        // With nothing typed, the button closes the screen instead of searching.
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(search.isFinishing());
    }
}
