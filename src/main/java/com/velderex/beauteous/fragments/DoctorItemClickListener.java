/*
 * Handles a tap on a doctor search result by copying the tapped DoctorInfo's approval, id and name
 * into the owning fragment's selectedDoctor, which is created on first use. It then shows the name
 * in the input field and clears the result list's adapter so the results disappear.
 */
package com.velderex.beauteous.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.database.DoctorInfo;

import java.util.List;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * The SearchTask whose fragment field gives access to the result adapter, selection and input
	 * field.
	 */
	final EditProjectInfoInputFragment.SearchTask owner;

	DoctorItemClickListener(EditProjectInfoInputFragment.SearchTask searchtask) {
		super();
		owner = searchtask;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		EditProjectInfoInputFragment.InfoListAdapter adapter;
		adapter = owner.fragment.resultAdapter;
		if (adapter != null) {
			List<DoctorInfo> list = adapter.doctors;
			DoctorInfo doctor = null;
			if (list != null) {
				doctor = list.get(i);
			}
			if (owner.fragment.selectedDoctor == null) {
				owner.fragment.selectedDoctor = new DoctorPageObject();
			}
			owner.fragment.selectedDoctor.setApprove(doctor.getApprove());
			owner.fragment.selectedDoctor.setDoctorId(doctor.getDoctorId());
			owner.fragment.selectedDoctor.setDoctorName(doctor.getDoctorName());

			owner.fragment.inputEdit.setText(doctor.getDoctorName());
		}
		// Runs even when there is no result adapter, so every tap empties the result list.
		owner.fragment.resultList.setAdapter(null);
	}
}
