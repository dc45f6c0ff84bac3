/*
 * Opens the user page of the doctor tapped in the list. It builds a fresh UserInfoObject that
 * carries only type 3 and the doctor's id.
 */
package com.velderex.beauteous.activities;

import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.UserInfoObject;

class DoctorListItemClickListener implements AdapterView.OnItemClickListener {

    final DoctorListActivity activity;

    DoctorListItemClickListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the list is refreshing, and a null item at the tapped position
        // opens nothing.
        if (activity.listView != null && activity.listView.isRefreshing()) {
            return;
        }
        DoctorPageObject doctor = (DoctorPageObject) parent.getAdapter().getItem(position);
        if (doctor != null) {
            UserInfoObject user = new UserInfoObject();
            user.setType(3);
            user.setUserid(doctor.getDoctorId());
            SNSForwardController.toUserPage(activity.context, user);
        }
    }
}
