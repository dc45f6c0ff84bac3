/*
 * Serializable tag that describes an action for a list item: two int codes, the main type and the
 * sub type, which every constructor sets. It also carries an optional action string, key, single
 * value, list value, title, indices and state. The constructors chain, each building on a shorter
 * one and setting one more field, so fields that the chosen constructor skips stay null or 0.
 */
package com.velderex.beauteous.datamodels.listitem;

import java.io.Serializable;
import java.util.ArrayList;

public class ActionTag implements Serializable{

	private static final long serialVersionUID = -3342601349505334814L;

	/**
	 * 对象，id值
	 */
	Object value;
	
	/**
	 * 处理action
	 */
	String action;
	
	/**
	 * action的key
	 */
	String key;
	
	/**
	 * 对象 列表
	 */
	ArrayList<? extends Object> listValue;
	
	/**
	 * 主体类型
	 */
	private int mActionType;	
	
	/**
	 * 二级分项
	 */
	private int mType;
	
	/**
	 * 标题
	 */
	String title;
	
	/**
	 * 列表中的位置
	 */
	private int index;
	
	/**
	 * 二级位置
	 */
	private int secondIndex;
	
	/**
	 * 状态
	 */
	private int state;
		
	/**
	 * Every other constructor reaches this base through this(...) calls; it sets only the two type
	 * codes.
	 */
	public ActionTag(int actionType, int type) {
		this.mActionType = actionType;
		this.mType = type;
	}
	
	
	public ActionTag(int actionType, int type, String action) {
		this(actionType, type);
		this.action = action;
	}
	
	/**
	 * Overload choice matters here: a String third argument picks the (int, int, String)
	 * constructor and lands in action, not value, so a String meant as the value needs a cast to
	 * Object.
	 */
	public ActionTag(int actionType, int type, Object value) {
		this(actionType, type);
		this.value = value;
	}
	
	/**
	 * An ArrayList third argument picks this overload over the Object one, so the list goes to
	 * listValue and value stays null.
	 */
	public ActionTag(int actionType, int type, ArrayList<? extends Object> listValue) {
		this(actionType, type);
		this.listValue = listValue;
	}
	public ActionTag(int actionType, int type, String action, String key) {
		this(actionType, type, action);
		this.key = key;
	}
	public ActionTag(int actionType, int type, String action, String key, Object value) {
		this(actionType, type, action, key);
		this.value = value;
	}
	public ActionTag(int actionType, int type, String action, String key, ArrayList<? extends Object> listValue) {
		this(actionType, type, action, key);
		this.listValue = listValue;
	}
	
	/**
	 * Chains through the listValue variant, then sets title; note that title comes before
	 * listValue in the parameter order.
	 */
	public ActionTag(int actionType, int type, String action, String key, String title, ArrayList<? extends Object> listValue) {
		this(actionType, type, action, key, listValue);
		this.title = title;
	}
	
	/**
	 * Fills the sub type with -1 and the key with an empty string; for example, new ActionTag(3,
	 * "open", "Title") gives mType -1, key "", action "open" and title "Title", with value and
	 * listValue null.
	 */
	public ActionTag(int actionType, String action, String title) {
		this(actionType, -1, action, "");
		this.title = title;
	}
	
	public String getAction() {
		return action;
	}



	public void setAction(String action) {
		this.action = action;
	}



	public String getKey() {
		return key;
	}



	public void setKey(String key) {
		this.key = key;
	}



	public Object getValue() {
		return value;
	}



	public void setValue(Object value) {
		this.value = value;
	}



	/**
	 * Gives back the stored list itself; with the wildcard type, callers can read elements as
	 * Object but cannot add to the list without a cast.
	 */
	public ArrayList<? extends Object> getListValue() {
		return listValue;
	}



	public void setListValue(ArrayList<? extends Object> listValue) {
		this.listValue = listValue;
	}

	public int getmActionType() {
		return mActionType;
	}

	public void setmActionType(int mActionType) {
		this.mActionType = mActionType;
	}

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	/**
	 * No constructor sets index, secondIndex or state, so each reads 0 until its setter runs.
	 */
	public int getIndex() {
		return index;
	}


	public void setIndex(int index) {
		this.index = index;
	}


	public int getSecondIndex() {
		return secondIndex;
	}


	public void setSecondIndex(int secondIndex) {
		this.secondIndex = secondIndex;
	}


	public int getState() {
		return state;
	}


	public void setState(int state) {
		this.state = state;
	}
}
