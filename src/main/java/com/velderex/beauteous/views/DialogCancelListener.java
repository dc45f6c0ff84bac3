/*
 * Handles the date dialog's cancel button: it dismisses the dialog without calling the date
 * listener.
 */
package com.velderex.beauteous.views;

import android.view.View;

class DialogCancelListener extends SafeClickListener {

    final DatePickerDialog dialog;

    DialogCancelListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
    }
}
