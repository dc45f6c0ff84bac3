/*
 * Represents one search result that may be of several kinds. type holds a code from
 * SearchObjectType, and one of the typed fields (effect, item, stock, device, doctor, hospital,
 * articleGroup or user) carries the data. Nothing here enforces that only the field matching type
 * is set. A reader should therefore pick the getter by getType and treat the other fields as
 * possibly null.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.MaterialObject;

import java.io.Serializable;

public class SearchWholeObject implements Serializable {
	
	/**
	 * Ten codes run from 1 to 10 while the class has eight data fields, so the class itself does
	 * not map each code to one field.
	 */
	public interface SearchObjectType{
		public static final int EFFECT_TYPE = 1; //效果
		public static final int PROJECT_TYPE = 2; // 项目
		public static final int EQUIP_TYPE = 3; // 设备
		public static final int INJECT_TYPE = 4; // 针剂
		public static final int MATERIAL_TYPE = 5; // 材料
		public static final int ARTICLE_TYPE = 6; // 文章帖
		public static final int COMMODITY_TYPE = 7; // 商品
		public static final int DOCTOR_TYPE = 8; // 医生
		public static final int HOSPITAL_TYPE = 9; // 医院
		public static final int USER_TYPE = 10; // 用户
	}
	
	/**
	 * Zero until set, and zero is not one of the SearchObjectType codes, so an unset result
	 * matches no kind.
	 */
	private int type;
    private EffectObject effect;
    private ItemObject item;
    private CommodityObject stock;
    private MaterialObject device;
    private DoctorPageObject doctor;
    private HospitalPageObject hospital;
    private ArticleGroupObject articleGroup;
    private UserInfoObject user;
    
	public ArticleGroupObject getArticleGroup() {
		return articleGroup;
	}
	public MaterialObject getDevice() {
		return device;
	}
	public DoctorPageObject getDoctor() {
		return doctor;
	}
	public EffectObject getEffect() {
		return effect;
	}
	public HospitalPageObject getHospital() {
		return hospital;
	}
	public ItemObject getItem() {
		return item;
	}
	public CommodityObject getStock() {
		return stock;
	}
	public int getType() {
		return type;
	}
	public UserInfoObject getUser() {
		return user;
	}
	public void setArticleGroup(ArticleGroupObject articleGroup) {
		this.articleGroup = articleGroup;
	}
	public void setDevice(MaterialObject device) {
		this.device = device;
	}
	public void setDoctor(DoctorPageObject doctor) {
		this.doctor = doctor;
	}
	public void setEffect(EffectObject effect) {
		this.effect = effect;
	}
	public void setHospital(HospitalPageObject hospital) {
		this.hospital = hospital;
	}
	public void setItem(ItemObject item) {
		this.item = item;
	}
	public void setStock(CommodityObject stock) {
		this.stock = stock;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUser(UserInfoObject user) {
		this.user = user;
	}
}
