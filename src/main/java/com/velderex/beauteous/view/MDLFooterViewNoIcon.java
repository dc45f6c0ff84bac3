/*
 * Behaves like its parent footer, except that the finished state hides the whole content area with
 * GONE after the parent's visibility settings.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MDLFooterViewNoIcon extends MDLFooterView {
    public MDLFooterViewNoIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDLFooterViewNoIcon(Context context) {
        super(context);
    }
    @Override
    protected final void showLoadFinished() {
        super.showLoadFinished();
        contentLayout.setVisibility(View.GONE);
    }
}
