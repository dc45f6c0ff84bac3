/*
 * Serializable holder of four string lists that are used as filter options for doctors and
 * hospitals. Each list starts empty, and the setters replace the whole list reference.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用于过滤医院和医生的类型过滤项
 * 若 doctorPosition 为空，则 isEmpty 返回 true
 *
 */
public class DoctorAndHospitalTypesObject implements Serializable{

	private static final long serialVersionUID = -7880461398807189411L;

	private ArrayList<String> doctorPosition = new ArrayList<String>();
	
	private ArrayList<String> doctorTitle = new ArrayList<String>();
	
	private ArrayList<String> doctorEdu = new ArrayList<String>();
	
	private ArrayList<String> hospitalType = new ArrayList<String>();
	
	/**
	 * Checks only doctorPosition, so with doctorTitle, doctorEdu and hospitalType filled but
	 * doctorPosition null or of size 0, it still returns true.
	 */
	public boolean isEmpty() {
		if (doctorPosition == null || doctorPosition.size() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Hands back the stored list itself, so adding to or clearing the result changes this object's
	 * filter options.
	 */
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
