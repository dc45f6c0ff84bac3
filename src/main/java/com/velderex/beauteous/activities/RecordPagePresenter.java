package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.views.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The first page of the two-page diary editor: the diary's operation items (picked in
 * SelectProjectItemActivity, result 1001) and the operation day.
 */
class RecordPagePresenter implements View.OnClickListener, DatePickerDialog.DateSelectListener {

    final PublishBeautifyActivityNew activity;
    final View view;
    final TextView projectText, timeText;

    RecordPagePresenter(Context context, PublishBeautifyActivityNew activity) {
        this.activity = activity;
        view = LayoutInflater.from(context).inflate(R.layout.fragment_publish_new_beautify, null);
        projectText = (TextView) view.findViewById(R.id.text_project);
        timeText = (TextView) view.findViewById(R.id.text_time);
        view.findViewById(R.id.relative_project).setOnClickListener(this);
        view.findViewById(R.id.relative_time).setOnClickListener(this);
        refresh();
    }

    void refresh() {
        projectText.setText(activity.draft.getOpeationItemStr());
        timeText.setText(activity.draft.getOpeationTimeStr());
    }

    /** The editor page may open only once the items and the day are chosen. */
    boolean isComplete() {
        if (TextUtils.isEmpty(activity.draft.getOpeationItem())) {
            activity.showToast(R.string.new_project_no_item);
            return false;
        }
        if (activity.draft.getOperationTime() == null || activity.draft.getOperationTime() == 0) {
            activity.showToast(R.string.new_project_no_time);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relative_project) {
            Intent intent = new Intent(activity, SelectProjectItemActivity.class);
            intent.putExtra("KEY_NEW_GROUP_IDS", activity.draft.getOpeationItem());
            activity.startActivityForResult(intent, PublishBeautifyActivityNew.TAG_REQUEST_CODE);
        } else {
            Integer time = activity.draft.getOperationTime();
            AppHelper.showCountdownDialog(activity, "", this,
                    time == null || time == 0 ? System.currentTimeMillis() : time * 1000L);
        }
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        try {
            long millis = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .parse(year + "-" + month + "-" + day).getTime();
            activity.draft.setOperationTime((int) com.velderex.beauteous.json.AppUtils.getDayStartSeconds(millis));
            activity.draft.setOpeationTimeStr(year + "-" + month + "-" + day);
            refresh();
            activity.saveDraft();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
