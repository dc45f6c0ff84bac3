/*
 * Serializable holder for four lists of strings (doctor positions, titles, education entries and
 * hospital types), each null until set.
 */
package com.velderex.beauteous.datamodels.mine;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorAndHospitalTypesObject implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -7880461398807189411L;

	private ArrayList<String> doctorPosition;

	private ArrayList<String> doctorTitle;

	private ArrayList<String> doctorEdu;

	private ArrayList<String> hospitalType;

	/**
	 * Looks only at doctorPosition: null or zero entries gives true even when the other three
	 * lists have items, and any position entry gives false.
	 */
	public boolean isEmpty() {
		return doctorPosition == null || doctorPosition.size() == 0;
	}

	public ArrayList<String> getDoctorPosition() {
		return doctorPosition;
	}

	public void setDoctorPosition(ArrayList<String> doctorPosition) {
		this.doctorPosition = doctorPosition;
	}

	public ArrayList<String> getDoctorTitle() {
		return doctorTitle;
	}

	public void setDoctorTitle(ArrayList<String> doctorTitle) {
		this.doctorTitle = doctorTitle;
	}

	public ArrayList<String> getDoctorEdu() {
		return doctorEdu;
	}

	public void setDoctorEdu(ArrayList<String> doctorEdu) {
		this.doctorEdu = doctorEdu;
	}

	public ArrayList<String> getHospitalType() {
		return hospitalType;
	}

	public void setHospitalType(ArrayList<String> hospitalType) {
		this.hospitalType = hospitalType;
	}

}
