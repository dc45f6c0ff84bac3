/*
 * Queries card info for the typed card number when the card field loses focus.
 */
package com.velderex.beauteous.activities;

import android.view.View;

class SubmitIncomeFocusListener implements View.OnFocusChangeListener {

    final SubmitGetIncomeActivity activity;

    SubmitIncomeFocusListener(SubmitGetIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // The query is skipped only while an auto-fill is pending and the user has not edited
            // the field.
            if (!activity.autoFillPending || activity.userEdited) {
                String tag = SubmitGetIncomeActivity.TAG;
                activity.withdrawController.queryCardInfo(activity.cardNumberEdit.getText().toString());
            }
        }
    }
}
