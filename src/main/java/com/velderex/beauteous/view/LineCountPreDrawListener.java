package com.velderex.beauteous.view;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the text is laid out, the expand bar shows when the text fills the folded lines (and
 * expanding is allowed).
 */
class LineCountPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ExpandTextView view;

    LineCountPreDrawListener(ExpandTextView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        boolean show = view.expandEnabled && view.hasMoreLines();
        if (show && view.expandLayout.getVisibility() != View.VISIBLE) {
            view.toggleText.setText(view.expanded ? view.collapseHint : view.expandHint);
        }
        view.expandLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        return true;
    }
}
