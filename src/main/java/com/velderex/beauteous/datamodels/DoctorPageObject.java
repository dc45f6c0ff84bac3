/*
 * Carries everything a doctor's page shows: identity, approval and sex codes, pictures, main
 * hospital and place, texts, skill labels, counts, case items, linked hospitals and commodities.
 * It has no logic. Every getter returns its field as stored, so each list getter hands out the
 * held list itself, or null until set.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A doctor's page data.
 */
public class DoctorPageObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long doctorId;
	private String doctorName;
	/**
	 * sex and approve are int codes that default to 0 when the server omits them; this class gives
	 * no meaning to their values.
	 */
	private int sex;
	private String position;
	private int approve;
	/**
	 * headUrl is a plain address string, while cover is a PicObject.
	 */
	private String headUrl;
	private PicObject cover;
	/**
	 * hospitalId and hospitalName name a single hospital, kept apart from the hospitals list
	 * below; nothing here keeps them in step.
	 */
	private long hospitalId;
	private String hospitalName;
	private String province;
	private String city;
	private String introduction;
	/**
	 * skill is free text and skillLabel is a list of LabelObject; the two are set independently.
	 */
	private String skill;
	private ArrayList<LabelObject> skillLabel;
	private String license;
	private String experience;
	private String workTime;
	/**
	 * A list of strings, unlike province and city, which are single strings.
	 */
	private ArrayList<String> place;
	private HomePageNumObject doctorNum;
	private ArrayList<ItemObject> caseItems;
	private ArrayList<HospitalPageObject> hospitals;
	/**
	 * Typed with CommodityObject from the ecommerce package; like every list here, it is null
	 * until set.
	 */
	private ArrayList<CommodityObject> stocks;

	public long getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(long doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public int getApprove() {
		return approve;
	}

	public void setApprove(int approve) {
		this.approve = approve;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public PicObject getCover() {
		return cover;
	}

	public void setCover(PicObject cover) {
		this.cover = cover;
	}

	public long getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(long hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public ArrayList<LabelObject> getSkillLabel() {
		return skillLabel;
	}

	public void setSkillLabel(ArrayList<LabelObject> skillLabel) {
		this.skillLabel = skillLabel;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public ArrayList<String> getPlace() {
		return place;
	}

	public void setPlace(ArrayList<String> place) {
		this.place = place;
	}

	public HomePageNumObject getDoctorNum() {
		return doctorNum;
	}

	public void setDoctorNum(HomePageNumObject doctorNum) {
		this.doctorNum = doctorNum;
	}

	public ArrayList<ItemObject> getCaseItems() {
		return caseItems;
	}

	public void setCaseItems(ArrayList<ItemObject> caseItems) {
		this.caseItems = caseItems;
	}

	/**
	 * Returns the held list itself, so a caller that adds or removes entries changes this page
	 * object.
	 */
	public ArrayList<HospitalPageObject> getHospitals() {
		return hospitals;
	}

	public void setHospitals(ArrayList<HospitalPageObject> hospitals) {
		this.hospitals = hospitals;
	}

	public ArrayList<CommodityObject> getStocks() {
		return stocks;
	}

	public void setStocks(ArrayList<CommodityObject> stocks) {
		this.stocks = stocks;
	}

}
