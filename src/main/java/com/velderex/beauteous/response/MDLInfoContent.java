/*
 * Bundles ten separately typed objects into one payload, three of which share the
 * AreaInfoObjectNew type for different city sets. No field has an initializer, so each getter
 * returns null until its setter runs. Setters store the passed reference without checks or copies.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.AreaInfoObjectNew;
import com.velderex.beauteous.datamodels.HomeNavBarObject;
import com.velderex.beauteous.datamodels.HospitalLevels;
import com.velderex.beauteous.datamodels.ItemEffectTreeObject;
import com.velderex.beauteous.datamodels.ItemTypesObjectNew;
import com.velderex.beauteous.datamodels.MDLConfigObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityServices;

public class MDLInfoContent {
	/**
	 * cities, citiesForEbiz and citiesForHospital share one type, so a value passed to the wrong
	 * setter compiles without complaint; keep them apart by name.
	 */
	private AreaInfoObjectNew cities;
	private AreaInfoObjectNew citiesForEbiz;
	private AreaInfoObjectNew citiesForHospital;
	private MDLConfigObject config;
	/**
	 * effects is typed HomeNavBarObject rather than a list, so getEffects hands back that single
	 * object.
	 */
	private HomeNavBarObject effects;
	private HospitalLevels hospitalLevels;
	private ItemEffectTreeObject itemEffectTree;
	private ItemTypesObjectNew items;
	/**
	 * stockService is typed CommodityServices from the ecommerce data models package.
	 */
	private CommodityServices stockService;
	/**
	 * TabListItemObject is used without an import, so it resolves from this same response package.
	 */
	private TabListItemObject stockItems;
	
	public AreaInfoObjectNew getCities() {
		return cities;
	}
	
	public AreaInfoObjectNew getCitiesForEbiz() {
		return citiesForEbiz;
	}

	public AreaInfoObjectNew getCitiesForHospital() {
		return citiesForHospital;
	}

	public MDLConfigObject getConfig() {
		return config;
	}

	public HomeNavBarObject getEffects() {
		return effects;
	}

	public HospitalLevels getHospitalLevels() {
		return hospitalLevels;
	}

	public ItemEffectTreeObject getItemEffectTree() {
		return itemEffectTree;
	}

	public ItemTypesObjectNew getItems() {
		return items;
	}
	
	public TabListItemObject getStockItems() {
		return stockItems;
	}
	
	public CommodityServices getStockService() {
		return stockService;
	}
	
	public void setCities(AreaInfoObjectNew cities) {
		this.cities = cities;
	}

	public void setCitiesForEbiz(AreaInfoObjectNew citiesForEbiz) {
		this.citiesForEbiz = citiesForEbiz;
	}

	public void setCitiesForHospital(AreaInfoObjectNew citiesForHospital) {
		this.citiesForHospital = citiesForHospital;
	}

	public void setConfig(MDLConfigObject config) {
		this.config = config;
	}

	public void setEffects(HomeNavBarObject effects) {
		this.effects = effects;
	}

	public void setHospitalLevels(HospitalLevels hospitalLevels) {
		this.hospitalLevels = hospitalLevels;
	}

	public void setItemEffectTree(ItemEffectTreeObject itemEffectTree) {
		this.itemEffectTree = itemEffectTree;
	}

	public void setItems(ItemTypesObjectNew items) {
		this.items = items;
	}
	
	public void setStockItems(TabListItemObject stockItems) {
		this.stockItems = stockItems;
	}
	
	public void setStockService(CommodityServices stockService) {
		this.stockService = stockService;
	}
}
