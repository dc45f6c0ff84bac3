/*
 * Describes up to five home tabs, each held in its own HomeTabInfoObject field rather than in a
 * list, together with a beginTime and endTime pair of longs. Any tab that is never set stays null,
 * so callers must check each slot before use.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
 * removing a field therefore stops older serialized copies from being read back.
 */
public class HomeTabsObject implements Serializable{

	private long beginTime;
	private long endTime;
	private HomeTabInfoObject firstTab;
	private HomeTabInfoObject secondTab;
	private HomeTabInfoObject thirdTab;
	private HomeTabInfoObject fourthTab;
	private HomeTabInfoObject fifthTab;
	public long getBeginTime() {
		return beginTime;
	}
	public long getEndTime() {
		return endTime;
	}
	
	public HomeTabInfoObject getFifthTab() {
		return fifthTab;
	}
	public HomeTabInfoObject getFirstTab() {
		return firstTab;
	}
	public HomeTabInfoObject getFourthTab() {
		return fourthTab;
	}
	public HomeTabInfoObject getSecondTab() {
		return secondTab;
	}
	public HomeTabInfoObject getThirdTab() {
		return thirdTab;
	}
	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	public void setFifthTab(HomeTabInfoObject fifthTab) {
		this.fifthTab = fifthTab;
	}
	public void setFirstTab(HomeTabInfoObject firstTab) {
		this.firstTab = firstTab;
	}
	public void setFourthTab(HomeTabInfoObject fourthTab) {
		this.fourthTab = fourthTab;
	}
	public void setSecondTab(HomeTabInfoObject secondTab) {
		this.secondTab = secondTab;
	}
	public void setThirdTab(HomeTabInfoObject thirdTab) {
		this.thirdTab = thirdTab;
	}
}
