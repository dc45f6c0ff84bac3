/*
 * Shows and edits the operation part of a diary draft that a subclass supplies through draft(),
 * storing changes through save(). A tap on the item row starts SelectProjectItemActivity, whose
 * result returns to the host activity under request 1001. A tap on the time row opens the date
 * dialog, and the chosen date comes back to onDateSet, where it is written to the draft, shown and
 * saved. isComplete() is the gate before the editor page.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.views.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The first page of the diary editors (PublishBeautifyActivityNew, PublishBeautifyActivity): the
 * diary's operation items (picked in SelectProjectItemActivity, result 1001) and the operation day.
 */
abstract class DiaryOperationPage implements View.OnClickListener, DatePickerDialog.DateSelectListener {

    final BaseActivity host;
    final View view;
    final TextView projectText, timeText;

    DiaryOperationPage(Context context, BaseActivity host) {
        this.host = host;
        view = LayoutInflater.from(context).inflate(R.layout.fragment_publish_new_beautify, null);
        projectText = (TextView) view.findViewById(R.id.text_project);
        timeText = (TextView) view.findViewById(R.id.text_time);
        view.findViewById(R.id.relative_project).setOnClickListener(this);
        view.findViewById(R.id.relative_time).setOnClickListener(this);
    }

    abstract ArticleDraftInfo draft();

    abstract void save();

    void refresh() {
        projectText.setText(draft().getOpeationItemStr());
        timeText.setText(draft().getOpeationTimeStr());
    }

    /** The editor page may open only once the items and the day are chosen. */
    boolean isComplete() {
        // Items are checked first, so when both are missing only the item tip shows.
        if (TextUtils.isEmpty(draft().getOpeationItem())) {
            host.showToast(R.string.new_project_no_item);
            return false;
        }
        // A day of 0 counts as not chosen, the same as null.
        if (draft().getOperationTime() == null || draft().getOperationTime() == 0) {
            host.showToast(R.string.new_project_no_time);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relative_project) {
            Intent intent = new Intent(host, SelectProjectItemActivity.class);
            intent.putExtra("KEY_NEW_GROUP_IDS", draft().getOpeationItem());
            host.startActivityForResult(intent, 1001);
        } else {
            Integer time = draft().getOperationTime();
            AppHelper.showCountdownDialog(host, "", this,
                    time == null || time == 0 ? System.currentTimeMillis() : time * 1000L);
        }
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        try {
            long millis = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .parse(year + "-" + month + "-" + day).getTime();
            // Unlike the record day on the editor page, the operation day is stored without any
            // check against other dates.
            draft().setOperationTime((int) com.velderex.beauteous.json.AppUtils.getDayStartSeconds(millis));
            draft().setOpeationTimeStr(year + "-" + month + "-" + day);
            // refresh() shows the new day string before the draft is saved.
            refresh();
            save();
        } catch (ParseException e) {
            // An unparsable date is only logged, and the draft keeps its old day.
            e.printStackTrace();
        }
    }
}
