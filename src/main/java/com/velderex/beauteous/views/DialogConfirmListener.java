/*
 * Handles the confirm button: it reads the picker's current date, reports it to the dialog's
 * DateSelectListener and then closes the dialog.
 */
package com.velderex.beauteous.views;

import android.view.View;

class DialogConfirmListener extends SafeClickListener {

    final DatePickerDialog dialog;

    DialogConfirmListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        int year = dialog.datePicker.getYear();
        // DatePicker months run from 0 to 11, so adding one gives 1 to 12.
        int month = dialog.datePicker.getMonth() + 1;
        int day = dialog.datePicker.getDayOfMonth();
        dialog.listener.onDateSet(year, month, day);
        dialog.dismiss();
    }

}
