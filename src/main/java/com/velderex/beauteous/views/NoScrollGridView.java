/*
 * Grid view that sizes itself to the full height of all its rows instead of scrolling, so it can
 * sit inside a scrolling parent.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a huge AT_MOST height so every row is laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);

        // The given height spec is ignored, and any height limit from the parent is replaced by an
        // upper bound of 536870911, which is (1 << 29) - 1.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
