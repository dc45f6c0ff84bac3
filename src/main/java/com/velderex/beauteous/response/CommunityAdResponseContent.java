/*
 * Serializable holder for two lists of BlockItemObject, carousels and modules; both start as empty
 * lists, so the getters return non-null unless null is set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BlockItemObject;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunityAdResponseContent implements Serializable {

	
	//轮播
	private ArrayList<BlockItemObject>carousels = new ArrayList<BlockItemObject>();
	private ArrayList<BlockItemObject>modules = new ArrayList<BlockItemObject>();
	public ArrayList<BlockItemObject> getCarousels() {
		return carousels;
	}
	public ArrayList<BlockItemObject> getModules() {
		return modules;
	}
	public void setCarousels(ArrayList<BlockItemObject> carousels) {
		this.carousels = carousels;
	}
	public void setModules(ArrayList<BlockItemObject> modules) {
		this.modules = modules;
	}


	
}
