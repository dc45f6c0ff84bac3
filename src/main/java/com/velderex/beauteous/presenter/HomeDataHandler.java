/*
 * Handles the home-data response for HomeDataLoader. It parses the JSON and refills the loader's
 * carousel, effect, doctor, commodity and hospital-block lists. It then asks the loader for list
 * page 1, or reports the server message to the loader's view.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.EffectObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.HomeDataContent;
import com.velderex.beauteous.response.HomeDataResponse;

import java.util.ArrayList;

class HomeDataHandler implements Response.Listener {
	final HomeDataLoader owner;
	HomeDataHandler(HomeDataLoader owner){
		this.owner = owner;
	}
	
	@Override
	public void onResponse(Object response) {
		String json = (String) response;
		HomeDataResponse homeDataResponse = AppUtils.fromJson(json, HomeDataResponse.class);
		if(homeDataResponse.isOk()) {
			HomeDataContent homeDataContent = homeDataResponse.getObj();
			ArrayList<BlockItemObject> carousels = homeDataContent.getCarousels();
			ArrayList<EffectObject> effects = homeDataContent.getEffects();
			ArrayList<BlockItemObject> hospitals = homeDataContent.getYmzl();
			ArrayList<DoctorPageObject> doctors = homeDataContent.getRecommendDoctors();
			ArrayList<CommodityObject> commodities = homeDataContent.getRecommendStocks();
			// Every list is cleared before it is refilled, so each response replaces the previous
			// one instead of adding to it.
			owner.topBlocks.clear();
			owner.effects.clear();
			owner.doctors.clear();
			owner.commodities.clear();
			owner.blocks.clear();
			owner.topBlocks.addAll(carousels);
			owner.effects.addAll(effects);
			owner.doctors.addAll(doctors);
			owner.commodities.addAll(commodities);
			owner.blocks.addAll(hospitals);
			// The page-1 request starts only after the blocks are in place, so the list loads on
			// top of fresh header data.
			owner.requestPage(false, 1);
		}else{
			if (owner.view != null) {
				owner.view.onLoadError(false, homeDataResponse.getMessage());
			}
		}
	}
}
