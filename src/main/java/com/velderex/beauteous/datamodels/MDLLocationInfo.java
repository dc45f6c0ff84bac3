/*
 * Holds a province name, a city name and a latitude and longitude pair as plain serializable
 * properties.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * A location: province and city names, and the GPS coordinates when known.
 */
public class MDLLocationInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String province;
	private String city;
	/**
	 * The coordinates are primitive doubles, so unknown coordinates read 0.0 rather than null, and
	 * this class alone cannot tell them apart from a real 0.0.
	 */
	private double latitude;
	private double longitude;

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

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

}
