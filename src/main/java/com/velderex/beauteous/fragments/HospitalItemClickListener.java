/*
 * Copies the hospital tapped in the fragment's search result list into its selected hospital. It
 * then shows that name in the input field and clears the result list.
 */
package com.velderex.beauteous.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.database.HospitalInfo;

import java.util.List;

class HospitalItemClickListener implements AdapterView.OnItemClickListener {
	final EditProjectInfoInputFragment.SearchTask parent;

	HospitalItemClickListener(EditProjectInfoInputFragment.SearchTask task) {
		parent = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The fragment is reached through the search task that created this listener.
		EditProjectInfoInputFragment fragment = this.parent.fragment;
		if (fragment.resultAdapter != null) {
			List<HospitalInfo> hospital = fragment.resultAdapter.hospitals;
			HospitalInfo info = null;
			if (hospital != null)
				info = hospital.get(position);
			// The selection object is created only once; a later tap reuses it and overwrites its
			// id, approval flag and name.
			if (fragment.selectedHospital == null)
				fragment.selectedHospital = new HospitalPageObject();
			fragment.selectedHospital.setHospitalId(info.getHospitalId());
			fragment.selectedHospital.setApprove(info.getApprove());
			fragment.selectedHospital.setHospitalName(info.getHospitalName());
			fragment.inputEdit.setText(info.getHospitalName());
		}
		
		// Runs whether or not an adapter existed, so the result list is emptied after every tap.
		fragment.resultList.setAdapter(null);
	}
}
