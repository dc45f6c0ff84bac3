/*
 * Opens an article from the sequence list when its row is tapped.
 */
package com.velderex.beauteous.activities;

import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.adapter.ActionSheetDialog;

/**
 * A tap on an article's row opens the article.
 */
class SequenceItemClickListener implements AdapterView.OnItemClickListener {

    final BeautifySequenceActivity activity;

    SequenceItemClickListener(BeautifySequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object row = parent.getItemAtPosition(position);
        // Only rows whose item is an ActionSheetDialog of type 1 carry an article index; any other
        // row, or a null item, fails the test and the tap does nothing.
        if (row instanceof ActionSheetDialog && ((ActionSheetDialog) row).type == 1) {
            activity.openArticle(((ActionSheetDialog) row).index);
        }
    }
}
