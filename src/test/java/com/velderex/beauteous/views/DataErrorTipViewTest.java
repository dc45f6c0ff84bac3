/*
 * Builds a data-error tip view inside an activity and shows it with type 2. It then checks the
 * network-error title, the visible image and the hidden second tip, and that a click on the inner
 * container reaches the listener set on the view itself.
 */
package com.velderex.beauteous.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.velderex.beauteous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The resource pipeline: the view inflates its layout by the numeric id it uses and finds its views. */
@RunWith(RobolectricTestRunner.class)
public class DataErrorTipViewTest {

    @Test
    public void networkErrorShowsItsTipAndForwardsTheClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataErrorTipView view = new DataErrorTipView(activity, null);
        // a view runs what it posts only once it is attached
        activity.setContentView(view);
        AtomicReference<View> clicked = new AtomicReference<>();
        view.setOnClickListener(clicked::set);

        view.showWithType(2);
        // Advances the main looper by 400 ms so that work the view posted, including delayed work,
        // runs before the checks.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        TextView title = view.findViewById(com.velderex.beauteous.R.id.tv_tip1);
        assertEquals(activity.getString(com.velderex.beauteous.R.string.error_network_tip_new), title.getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.GONE, view.findViewById(com.velderex.beauteous.R.id.tv_tip2).getVisibility());

        view.findViewById(com.velderex.beauteous.R.id.container_view).performClick();
        // assertSame: the listener must receive the tip view itself, not the inner container that
        // was clicked.
        assertSame(view, clicked.get());
    }
}
