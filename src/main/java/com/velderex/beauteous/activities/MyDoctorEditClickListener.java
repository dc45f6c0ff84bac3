package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.SafeClickListener;

/**
 * Title bar and delete buttons of the doctor-join editor: back leaves, save validates and returns
 * the text, delete clears the input.
 */
class MyDoctorEditClickListener extends SafeClickListener {

    final MyDoctorEditActivity activity;

    MyDoctorEditClickListener(MyDoctorEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.image_back_btn:
                activity.onBackPressed();
                break;
            case R.id.image_save_btn:
                activity.saveContent();
                break;
            case R.id.delete_btn:
                activity.clearContent();
                break;
            default:
                break;
        }
    }
}
