/*
 * Opens a date picker for the operation time of NewProjectFragment's draft; on a pick it stores
 * the date both as text and as day-start seconds, then refreshes the fragment's views.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.views.DatePickerDialog;
import com.velderex.beauteous.views.SafeClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DraftDateClickListener extends SafeClickListener {
    final NewProjectFragment owner;

    DraftDateClickListener(NewProjectFragment newProjectFragment) {
        owner = newProjectFragment;
    }

    @Override
    public void onSafeClick(View view) {

        // The picker starts at the current time unless the draft has a nonzero operation time,
        // which is held in seconds and multiplied by 1000, e.g. 1700000000 becomes 1700000000000
        // ms.
        long defaultMillis = System.currentTimeMillis();
        if (owner.draft != null && owner.draft.getOperationTime() != null && owner.draft.getOperationTime() != 0) {
            defaultMillis = owner.draft.getOperationTime() * 1000L;
        }

        AppHelper.showCountdownDialog(owner.getActivity(), "", new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSet(int year, int month, int day) {
                // Fields are joined without zero padding; the yyyy-MM-dd parse below still reads a
                // single-digit month or day.
                String dateStr = year + "-" + month + "-" + day;
                owner.draft.setOpeationTimeStr(dateStr);

                SimpleDateFormat pickFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = null;
                try {
                    date = pickFormatter.parse(dateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Moves the parsed time to the start of its day in seconds, then narrows it to int
                // for the draft.
                long dateTime = AppUtils.getDayStartSeconds(date.getTime());
                owner.draft.setOperationTime((int) dateTime);
                owner.updateOperationViews();
                owner.refreshView();
            }
        }, defaultMillis);
    }
}
