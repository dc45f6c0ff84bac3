/*
 * Carries the data for one hospital page as a plain serializable bean. It holds identity and
 * names, an approve value, a head image URL and a cover picture, location text, descriptive text
 * and opening information, and a sceneEnabled value. It also nests a count object, a contact, and
 * lists of doctors and commodities. Every accessor stores or returns its value as is, with no
 * checks or copies. Primitive fields read 0 until set and object fields read null, so callers must
 * check the nested objects and lists before using them.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A hospital's page data.
 */
public class HospitalPageObject implements Serializable {
	/**
	 * Java serialization compares this value when reading a stored instance, so it must change if
	 * the fields change in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so a hospital whose id was never set reports 0 rather than null.
	 */
	private long hospitalId;
	private String hospitalName;
	private String shortName;
	private String type;
	private int approve;
	private String headUrl;
	/**
	 * A full PicObject with url, pixel size and caption, unlike headUrl, which is a bare string.
	 */
	private PicObject cover;
	private String province;
	private String city;
	private String address;
	private String locationURL;
	private String summary;
	private String introduction;
	private String buildTime;
	private String businessHours;
	private int sceneEnabled;
	private HomePageNumObject hospitalNum;
	private ContactObject contact;
	/**
	 * Each entry is a whole DoctorPageObject, so serializing this page also serializes every
	 * nested doctor.
	 */
	private ArrayList<DoctorPageObject> doctors;
	/**
	 * Holds CommodityObject entries; the accessors use the name stocks rather than commodities.
	 */
	private ArrayList<CommodityObject> stocks;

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

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLocationURL() {
		return locationURL;
	}

	public void setLocationURL(String locationURL) {
		this.locationURL = locationURL;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getBuildTime() {
		return buildTime;
	}

	public void setBuildTime(String buildTime) {
		this.buildTime = buildTime;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	public int getSceneEnabled() {
		return sceneEnabled;
	}

	public void setSceneEnabled(int sceneEnabled) {
		this.sceneEnabled = sceneEnabled;
	}

	public HomePageNumObject getHospitalNum() {
		return hospitalNum;
	}

	public void setHospitalNum(HomePageNumObject hospitalNum) {
		this.hospitalNum = hospitalNum;
	}

	public ContactObject getContact() {
		return contact;
	}

	public void setContact(ContactObject contact) {
		this.contact = contact;
	}

	public ArrayList<DoctorPageObject> getDoctors() {
		return doctors;
	}

	/**
	 * Keeps the caller's list by reference, so later changes to that list show through getDoctors.
	 */
	public void setDoctors(ArrayList<DoctorPageObject> doctors) {
		this.doctors = doctors;
	}

	public ArrayList<CommodityObject> getStocks() {
		return stocks;
	}

	/**
	 * Like setDoctors, this stores the given list itself, so it can be null.
	 */
	public void setStocks(ArrayList<CommodityObject> stocks) {
		this.stocks = stocks;
	}

}
