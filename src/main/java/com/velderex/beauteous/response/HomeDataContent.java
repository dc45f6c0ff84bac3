/*
 * Groups nine lists into one content payload, covering block items, effects, doctors, commodities,
 * items, areas and article groups. Every list starts empty, so on a fresh instance each getter
 * returns an empty list rather than null. The getters return the stored lists themselves, so a
 * caller that adds to a returned list changes this object. Each setter swaps the whole list
 * reference, which can also put null in place.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.BlockInfoObject;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.EffectObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

import java.util.ArrayList;

public class HomeDataContent {

	/**
	 * carousels and ymzl share the BlockItemObject element type, so the compiler will not catch a
	 * list passed to the other one's setter.
	 */
	private ArrayList<BlockItemObject> carousels = new ArrayList<BlockItemObject>();
	private ArrayList<BlockItemObject> ymzl = new ArrayList<BlockItemObject>();
	private ArrayList<EffectObject> effects = new ArrayList<EffectObject>();
	
	private ArrayList<DoctorPageObject> recommendDoctors = new ArrayList<DoctorPageObject>();
	/**
	 * recommendStocks and stocks both hold CommodityObject entries but are separate lists; filling
	 * one leaves the other untouched.
	 */
	private ArrayList<CommodityObject> recommendStocks = new ArrayList<CommodityObject>();
	private ArrayList<ItemObject> items = new ArrayList<ItemObject>();
	private ArrayList<BlockInfoObject> areas = new ArrayList<BlockInfoObject>();
	
	private ArrayList<ArticleGroupObject> listData = new ArrayList<ArticleGroupObject>();
	private ArrayList<CommodityObject> stocks = new ArrayList<CommodityObject>();

	public ArrayList<BlockInfoObject> getAreas() {
		return areas;
	}

	public ArrayList<BlockItemObject> getCarousels() {
		return carousels;
	}

	public ArrayList<EffectObject> getEffects() {
		return effects;
	}

	public ArrayList<ItemObject> getItems() {
		return items;
	}

	public ArrayList<ArticleGroupObject> getListData() {
		return listData;
	}

	public ArrayList<DoctorPageObject> getRecommendDoctors() {
		return recommendDoctors;
	}

	public ArrayList<CommodityObject> getRecommendStocks() {
		return recommendStocks;
	}

	public ArrayList<CommodityObject> getStocks() {
		return stocks;
	}

	public ArrayList<BlockItemObject> getYmzl() {
		return ymzl;
	}

	/**
	 * Setters store the passed reference as is; passing null here makes getAreas return null
	 * afterwards.
	 */
	public void setAreas(ArrayList<BlockInfoObject> areas) {
		this.areas = areas;
	}

	public void setCarousels(ArrayList<BlockItemObject> carousels) {
		this.carousels = carousels;
	}

	public void setEffects(ArrayList<EffectObject> effects) {
		this.effects = effects;
	}

	public void setItems(ArrayList<ItemObject> items) {
		this.items = items;
	}

	public void setListData(ArrayList<ArticleGroupObject> listData) {
		this.listData = listData;
	}

	public void setRecommendDoctors(ArrayList<DoctorPageObject> recommendDoctors) {
		this.recommendDoctors = recommendDoctors;
	}

	public void setRecommendStocks(ArrayList<CommodityObject> recommendStocks) {
		this.recommendStocks = recommendStocks;
	}

	public void setStocks(ArrayList<CommodityObject> stocks) {
		this.stocks = stocks;
	}

	public void setYmzl(ArrayList<BlockItemObject> ymzl) {
		this.ymzl = ymzl;
	}
	
}
