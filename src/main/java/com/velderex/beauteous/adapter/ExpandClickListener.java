/*
 * Flips the expand flag of the ExpandObject stored as the clicked view's tag, then asks the owning
 * DoctorAndHospitalAdapter to rebind its rows.
 */
package com.velderex.beauteous.adapter;

import android.view.View;

import com.velderex.beauteous.datamodels.ExpandObject;

class ExpandClickListener implements View.OnClickListener {

    final DoctorAndHospitalAdapter adapter;

    ExpandClickListener(DoctorAndHospitalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ExpandObject expand = (ExpandObject) v.getTag();
        expand.setmExpandState(!expand.ismExpandState());
        adapter.notifyDataSetChanged();
    }

}
