/*
 * Handles the search action or Enter key in the search box. The search runs only when the search
 * button's tag allows it, and the keyboard is hidden either way.
 */
package com.velderex.beauteous.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.utils.InputViewUtils;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {

    SearchEditorActionListener2(SearchActivity activity) {
        this.activity = activity;
    }

    final SearchActivity activity;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // Enter events other than ACTION_DOWN are consumed without acting, so one press of Enter
        // runs one search.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            // The search button's tag holds an ActionTag whose Boolean value gates the search. A
            // null tag or a false value skips doSearch2.
            ActionTag actionTag = (ActionTag) activity.searchButton.getTag();
            if (actionTag != null && (Boolean) actionTag.getValue()) {
                activity.doSearch2(activity.searchInput.getEditableText().toString());
                InputViewUtils.hideKeyboard(activity, activity.searchInput);
            }

            // This line runs whether or not a search happened, so the keyboard closes even when
            // the search is refused.
            InputViewUtils.hideSoftInput(activity, activity.searchInput);
            handled = true;
        }
        return handled;
    }
}
