package com.velderex.beauteous.view;

import android.view.View;

/**
 * The expand bar under an ExpandTextView: the text opens to its full length, or folds back to
 * five lines.
 */
class ExpandClickListener implements View.OnClickListener {

    final ExpandTextView view;

    ExpandClickListener(ExpandTextView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.expanded = !view.expanded;
        view.contentText.setMaxLines(view.expanded ? view.expandedLines : view.collapsedLines);
        view.toggleText.setText(view.expanded ? view.collapseHint : view.expandHint);
        view.toggleIcon.setRotation(view.expanded ? 180 : 0);
    }
}
