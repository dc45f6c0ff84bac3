package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.SafeClickListener;

/**
 * DoctorJoinActivity's taps: back asks before leaving, the commit button sends the form, each row
 * opens the field editor with its check (23 name, 24 hospital, 25 phone, 26 e-mail; the position
 * only needs a word).
 */
class DoctorJoinClickListener extends SafeClickListener {

    DoctorJoinClickListener(DoctorJoinActivity activity) {
        this.activity = activity;
    }

    final DoctorJoinActivity activity;

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.image_back_btn:
                activity.confirmQuit();
                break;
            case R.id.send:
                activity.submit();
                break;
            case R.id.name_labelItem:
                activity.openEditPage(23, activity.nameItem, 220);
                break;
            case R.id.hospital_name_labelItem:
                activity.openEditPage(24, activity.hospitalNameItem, 221);
                break;
            case R.id.phone_labelItem:
                activity.openEditPage(25, activity.phoneItem, 222);
                break;
            case R.id.email_labelItem:
                activity.openEditPage(26, activity.emailItem, 223);
                break;
            case R.id.position_labelItem:
                activity.openEditPage(27, activity.positionItem, 224);
                break;
            default:
                break;
        }
    }
}
