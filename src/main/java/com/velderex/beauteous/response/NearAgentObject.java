/*
 * Serializable record pairing one HospitalPageObject with a distance and a list of CommodityObject
 * entries.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

import java.io.Serializable;
import java.util.ArrayList;

public class NearAgentObject implements Serializable{

	/**
	 * distance is kept as a String, so this class does no numeric parsing or unit handling.
	 */
	private String distance;
	private HospitalPageObject hospital;
	/**
	 * stock starts empty; getStock returns the stored list itself, not a copy, and setStock
	 * replaces the reference.
	 */
	private ArrayList<CommodityObject> stock = new ArrayList<CommodityObject>();
	
	public String getDistance() {
		return distance;
	}
	public HospitalPageObject getHospital() {
		return hospital;
	}
	public ArrayList<CommodityObject> getStock() {
		return stock;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setHospital(HospitalPageObject hospital) {
		this.hospital = hospital;
	}
	public void setStock(ArrayList<CommodityObject> stock) {
		this.stock = stock;
	}
	
	
}
