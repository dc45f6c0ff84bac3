/*
 * Carries the server's latest-version record: its number and name, download address, notes, tip
 * text, and the flags that decide whether the update is forced and whether a dialog pops up.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * The latest app version the server offers.
 */
public class AppUpdateObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * versionCode is a number while version is text, so only versionCode can be compared
	 * numerically.
	 */
	private int versionCode;
	private String version;
	private String dlUrl;
	/**
	 * Release notes shown in the update dialog.
	 */
	private String uploadLog;
	/**
	 * upTip is separate from uploadLog; both are plain strings and stay null when the server omits
	 * them.
	 */
	private String upTip;
	/**
	 * 1 forces the update.
	 */
	private int isForce;
	/**
	 * 1 shows the update dialog.
	 */
	private int pop;
	private long popTime;

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDlUrl() {
		return dlUrl;
	}

	public void setDlUrl(String dlUrl) {
		this.dlUrl = dlUrl;
	}

	public String getUploadLog() {
		return uploadLog;
	}

	public void setUploadLog(String uploadLog) {
		this.uploadLog = uploadLog;
	}

	public String getUpTip() {
		return upTip;
	}

	public void setUpTip(String upTip) {
		this.upTip = upTip;
	}

	public int getIsForce() {
		return isForce;
	}

	public void setIsForce(int isForce) {
		this.isForce = isForce;
	}

	public int getPop() {
		return pop;
	}

	public void setPop(int pop) {
		this.pop = pop;
	}

	public long getPopTime() {
		return popTime;
	}

	public void setPopTime(long popTime) {
		this.popTime = popTime;
	}

}
