package com.velderex.beauteous.activities;

import com.velderex.beauteous.utils.DateUtils;
import com.velderex.beauteous.views.DatePickerDialog;

import java.util.Calendar;

/**
 * The birth date chosen on RegisterFillDetailsActivity: kept in the edits as epoch seconds, the
 * age shown in its row.
 */
class RegisterAgeSelectListener implements DatePickerDialog.DateSelectListener {

    RegisterAgeSelectListener(RegisterFillDetailsActivity activity) {
        this.activity = activity;
    }

    final RegisterFillDetailsActivity activity;

    @Override
    public void onDateSet(int year, int month, int day) {
        Calendar birthday = Calendar.getInstance();
        birthday.clear();
        birthday.set(year, month, day);
        activity.editedInfo.setAge((int) (birthday.getTimeInMillis() / 1000L));
        activity.ageText.setText(String.valueOf(DateUtils.getAge(birthday.getTime())));
    }
}
