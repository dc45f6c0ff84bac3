/*
 * Describes one operation as a plain serializable bean. It holds an id, an operation time, a
 * price, the items involved, the hospital, doctor and commodity, and before and after photo lists
 * with a default before photo. It nests HospitalPageObject, DoctorPageObject and CommodityObject
 * whole, so serializing an OperationObject also serializes every object it references.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The operation a diary is about: time, items, hospital, doctor, commodity and photos.
 */
public class OperationObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long opid;
	/**
	 * A boxed Integer, so it can be null when unset, unlike price, which defaults to 0. Unboxing a
	 * null value into an int throws NullPointerException.
	 */
	private Integer operationTime;
	private int price;
	private ArrayList<ItemObject> items;
	private HospitalPageObject hospital;
	private DoctorPageObject doctor;
	private CommodityObject stock;
	/**
	 * Both photo lists can be null until set, and their setters keep the given list by reference.
	 */
	private ArrayList<PicObject> beforePhotoes;
	private ArrayList<PicObject> afterPhotoes;
	/**
	 * A single PicObject kept apart from beforePhotoes; nothing here ties it to an entry of that
	 * list.
	 */
	private PicObject defaultBeforePhoto;

	public long getOpid() {
		return opid;
	}

	public void setOpid(long opid) {
		this.opid = opid;
	}

	public Integer getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(Integer operationTime) {
		this.operationTime = operationTime;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public ArrayList<ItemObject> getItems() {
		return items;
	}

	public void setItems(ArrayList<ItemObject> items) {
		this.items = items;
	}

	public HospitalPageObject getHospital() {
		return hospital;
	}

	public void setHospital(HospitalPageObject hospital) {
		this.hospital = hospital;
	}

	public DoctorPageObject getDoctor() {
		return doctor;
	}

	public void setDoctor(DoctorPageObject doctor) {
		this.doctor = doctor;
	}

	public CommodityObject getStock() {
		return stock;
	}

	public void setStock(CommodityObject stock) {
		this.stock = stock;
	}

	public ArrayList<PicObject> getBeforePhotoes() {
		return beforePhotoes;
	}

	public void setBeforePhotoes(ArrayList<PicObject> beforePhotoes) {
		this.beforePhotoes = beforePhotoes;
	}

	public ArrayList<PicObject> getAfterPhotoes() {
		return afterPhotoes;
	}

	public void setAfterPhotoes(ArrayList<PicObject> afterPhotoes) {
		this.afterPhotoes = afterPhotoes;
	}

	public PicObject getDefaultBeforePhoto() {
		return defaultBeforePhoto;
	}

	public void setDefaultBeforePhoto(PicObject defaultBeforePhoto) {
		this.defaultBeforePhoto = defaultBeforePhoto;
	}

}
