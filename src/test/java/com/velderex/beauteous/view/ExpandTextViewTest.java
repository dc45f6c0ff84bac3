/*
 * Lays out a folding text view 300 pixels wide with seven newline-separated rows. It checks that
 * the text folds to five lines with its expand bar shown, then clicks the bar and checks that the
 * limit opens to fifty lines and the hint text changes.
 */
package com.velderex.beauteous.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** The folding text: a long text folds to five lines under an expand bar that opens and folds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExpandTextViewTest {

    @Test
    public void longTextFoldsUnderAnExpandBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandTextView text = new ExpandTextView(activity, null);
        activity.setContentView(text, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setText("第一行\n第二行\n第三行\n第四行\n第五行\n第六行\n第七行");
        // Measure, layout and the pre-draw dispatch are done by hand because no frame is drawn in
        // this test; the checks below read the state these steps leave.
        text.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        text.layout(0, 0, 300, text.getMeasuredHeight());
        text.getViewTreeObserver().dispatchOnPreDraw();

        View bar = text.findViewById(R.id.layout_expand);
        TextView hint = text.findViewById(R.id.openOrClose);
        TextView content = text.findViewById(R.id.textview);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("展开", hint.getText().toString());
        assertEquals(5, content.getMaxLines());

        bar.performClick();
        assertEquals("收起", hint.getText().toString());
        // Opening raises the line limit from 5 to 50 rather than removing it.
        assertEquals(50, content.getMaxLines());
    }
}
