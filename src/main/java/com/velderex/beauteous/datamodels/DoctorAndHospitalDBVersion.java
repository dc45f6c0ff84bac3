package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * Version of the bundled doctor and hospital database, and the last update id it holds.
 */
public class DoctorAndHospitalDBVersion implements Serializable {
	private static final long serialVersionUID = 1L;

	private int version;
	private long id;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
