/*
 * Home page list entry tagged with type code 5 that carries one DoctorPageObject, which stays null
 * until setDoctorObejct is called.
 */
package com.velderex.beauteous.datamodels.listitem.userhomepage;

import com.velderex.beauteous.datamodels.DoctorPageObject;

public class DoctorIntroItem extends LabelBaseItem {
	private DoctorPageObject doctorObejct;

	public DoctorIntroItem() {
		super();
		type = 5;
	}

	public DoctorPageObject getDoctorObejct() {
		return doctorObejct;
	}

	public void setDoctorObejct(DoctorPageObject doctorObejct) {
		this.doctorObejct = doctorObejct;
	}
}
